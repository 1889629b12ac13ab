/*
 * Adapts an IM SDK callback for subscribing to call status. The outcome is forwarded to the
 * wrapped callback when one is present, and the user id list is kept only so it can appear in the
 * success log.
 */
package app.melvatec.callback;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;

import java.util.List;

import logging.LogHelper;

public final class SubscribeCallStatusCallback implements V2TIMCallback {

    public final List userIdList;
    public final TUICommonDefine.Callback callback;

    public SubscribeCallStatusCallback(List userIdList, TUICommonDefine.Callback callback) {
        this.userIdList = userIdList;
        this.callback = callback;
    }

    public void onError(int errorCode, String errorMessage) {
        // Unlike the success path, errors are forwarded without being logged.
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }

    public void onSuccess() {
        TUILog.i("TUICallingUtils", LogHelper.newBuilder("subscribe callStatus success, userIdList: ")
                .append(userIdList).toString());

        if (callback != null) {
            callback.onSuccess();
        }
    }
}
