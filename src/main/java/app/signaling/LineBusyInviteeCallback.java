/*
 * Reports the result of sending a line-busy signal to the invitee: failures go to LogHelper,
 * successes to TUILog, and each outcome is then passed on to an optional wrapped callback.
 */
package app.signaling;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;

import logging.LogHelper;

/**
 * sendLineBusySignalingToInvitee() 接口回调
 */
public final class LineBusyInviteeCallback implements V2TIMCallback {
    /**
     * May be null, in which case the outcome is only logged.
     */
    public final V2TIMCallback callback;

    public LineBusyInviteeCallback(V2TIMCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        LogHelper.logError("sendLineBusySignalingToInvitee failed, errorCode: ", errorCode, " errorMsg: ", errorMsg, "SignalingSendUtils");
        // Log first, then forward, so the log entry exists even if the caller's handler throws.
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void onSuccess() {
        TUILog.i("SignalingSendUtils", "sendLineBusySignalingToInvitee success");
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
