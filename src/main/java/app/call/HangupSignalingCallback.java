/*
 * Logs the outcome of sending a hangup signal: the error code and message on failure, a fixed
 * message on success.
 */
package app.call;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;
import logging.LogHelper;

public class HangupSignalingCallback implements V2TIMCallback {

    public HangupSignalingCallback(SingleCallSession engine) {
    }

    @Override
    public void onError(int code, String desc) {
        // A failure is only logged; no retry or session state change follows.
        LogHelper.logError("sendHangupSignaling failed , errorCode: ",
                code, " , errorMsg: ", desc, "V4SingleCalling");
    }

    @Override
    public void onSuccess() {
        TUILog.i("V4SingleCalling", "sendHangupSignaling success");
    }
}
