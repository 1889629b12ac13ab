package io.trtc.tuikit.atomicxcore.impl.push.channel;

import org.jetbrains.annotations.NotNull;

/**
 * 推送通道回调接口
 */
public interface PushChannelCallback {
    
    /**
     * 推送结果回调
     *
     * @param result       推送结果
     * @param resultDesc   结果描述
     */
    void onPushResult(@NotNull String result, @NotNull String resultDesc);

    /**
     * 推送错误回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void onError(int errorCode, @NotNull String errorMsg);
}
