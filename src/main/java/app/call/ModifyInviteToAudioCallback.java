/*
 * Handles the result of asking to turn a video call invite into an audio one, logging the call ID
 * either way and also the error on failure.
 */
package app.call;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;
import logging.LogHelper;

public class ModifyInviteToAudioCallback implements V2TIMCallback {
    public final SingleCallSession engine;

    public ModifyInviteToAudioCallback(SingleCallSession engine) {
        this.engine = engine;
    }

    @Override
    public void onError(int code, String desc) {
        TUILog.e("V4SingleCalling",
                LogHelper.newBuilder("modifyInviteFromVideoToAudio failed, inviteId: ")
                        .append(engine.callInfo.callId)
                        .append(" ,errorCode: ").append(code)
                        .append(" ,errorMsg: ").append(desc).toString());
    }

    @Override
    public void onSuccess() {
        TUILog.i("V4SingleCalling",
                LogHelper.newBuilder("modifyInviteFromVideoToAudio success, inviteId: ")
                        .append(engine.callInfo.callId).toString());
        // Runs only on success, after logging, so the session switches to audio only once the
        // request is confirmed; after a failure it keeps its current media type.
        engine.setMediaType(TUICallDefine.MediaType.Audio);
    }
}
