/*
 * Reports the outcome of sending reject signaling through logging alone, under the same log tag
 * the other signaling callbacks use.
 */
package app.call;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;
import logging.LogHelper;

/**
 * Callback for sending the reject signaling of a call.
 */
public class RejectSignalingCallback implements V2TIMCallback {
    public RejectSignalingCallback(ChatStoreManager store) { }

    @Override
    public void onError(int code, String desc) {
        // Failure is only logged, and no observer is told.
        LogHelper.logError("sendRejectSignaling failed, errorCode: ", code, " , errorMsg: ", desc, "V4MultiCalling");
    }

    @Override
    public void onSuccess() {
        TUILog.i("V4MultiCalling", "sendRejectSignaling success");
    }
}
