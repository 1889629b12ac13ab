/*
 * Logs the result of a request to switch the call's media type, with the error code and message on
 * failure.
 */
package app.call;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;
import logging.LogHelper;

public class SwitchMediaTypeCallback implements V2TIMCallback {

    public SwitchMediaTypeCallback(SingleCallSession engine) {
    }

    @Override
    public void onError(int code, String desc) {
        LogHelper.logError("switchCallMediaType failed,"
                + "errorCode: ", code, " ,errorMsg: ", desc, "V4SingleCalling");
    }

    /**
     * Unlike the audio downgrade callback, success here only logs and leaves the session's media
     * type unchanged.
     */
    @Override
    public void onSuccess() {
        TUILog.i("V4SingleCalling", "switchCallMediaType success");
    }
}
