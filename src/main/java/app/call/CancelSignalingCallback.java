/*
 * Reports the outcome of sending a call's cancel signaling by writing log lines only, and the call
 * ID given at construction appears in the success message.
 */
package app.call;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;
import logging.LogHelper;

/**
 * Callback for sending the cancel signaling of a call.
 */
public class CancelSignalingCallback implements V2TIMCallback {
    /**
     * Held only to tag the success log line, since the failure path does not read it.
     */
    public final String callId;

    public CancelSignalingCallback(ChatStoreManager store, String callId) {
        this.callId = callId;
    }

    @Override
    public void onError(int code, String desc) {
        LogHelper.logError("sendCancelSignaling failed, errorCode: ", code, " , errorMsg: ", desc, "V4MultiCalling");
    }

    @Override
    public void onSuccess() {
        TUILog.i("V4MultiCalling", LogHelper.newBuilder("sendCancelSignaling success, callID: ").append(callId).toString());
    }
}
