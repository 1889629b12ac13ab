/*
 * Receives the result of sending a cancel signal for a single call, logging the error code and
 * message on failure, or the session's call ID on success.
 */
package app.call;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;
import logging.LogHelper;

public class CancelSignalingCallback2 implements V2TIMCallback {
    public CancelSignalingCallback2(SingleCallSession engine) {
        this.engine = engine;
    }

    public final SingleCallSession engine;

    @Override
    public void onError(int code, String desc) {
        LogHelper.logError("sendCancelSignaling failed, errorCode: ", code,
                " , errorMsg: ", desc, "V4SingleCalling");
    }

    @Override
    public void onSuccess() {
        // The call ID is read from the session when success arrives, not when this callback was
        // built.
        TUILog.i("V4SingleCalling",
                LogHelper.newBuilder("sendCancelSignaling success callID: ")
                        .append(engine.callInfo.callId).toString());
    }
}
