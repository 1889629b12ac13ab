/*
 * Adapts an IM SDK callback for setting one's own status. It logs the outcome and forwards either
 * success or the error code and message to the wrapped callback, if one was given.
 */
package app.melvatec.callback;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;

import logging.LogHelper;

public final class SetSelfStatusCallback implements V2TIMCallback {

    public final TUICommonDefine.Callback callback;

    public SetSelfStatusCallback(TUICommonDefine.Callback callback) {
        this.callback = callback;
    }

    public void onError(int errorCode, String errorMessage) {
        // Errors are logged through LogHelper, while success is logged through TUILog at info
        // level.
        LogHelper.logError("setSelfStatus failed, errorCode: ",
                errorCode, ",errorMessage: ", errorMessage, "TUICallingUtils");
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }

    public void onSuccess() {
        TUILog.i("TUICallingUtils", "setSelfStatus success");
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
