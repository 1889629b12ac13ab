/*
 * Logs the result of sending a line-busy signal to the inviter and forwards it nowhere, since this
 * callback wraps no other callback.
 */
package app.signaling;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;

import logging.LogHelper;

/**
 * sendLineBusySignalingToInviter() 接口回调
 */
public final class LineBusyInviterCallback implements V2TIMCallback {

    public LineBusyInviterCallback() { }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Errors are only logged here, so no caller is told that this send failed.
        LogHelper.logError("sendLineBusySignalingToInviter failed, errorCode: ", errorCode, " errorMsg: ", errorMsg, "SignalingSendUtils");
    }

    @Override
    public void onSuccess() {
        TUILog.i("SignalingSendUtils", "sendLineBusySignalingToInviter success:");
    }
}
