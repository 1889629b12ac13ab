package app.call;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import call.notify.CallObserverNotifier;
import logging.LogHelper;

/**
 * Callback for sending the accept signaling of a call.
 */
public class AcceptSignalingCallback implements V2TIMCallback {
    public final ChatStoreManager impl;

    public AcceptSignalingCallback(ChatStoreManager store) {
        impl = store;
    }

    @Override
    public void onError(int code, String desc) {
        LogHelper.logError("sendAcceptSignaling failed, errorCode: ", code, " , errorMsg: ", desc, "V4MultiCalling");
        CallObserverNotifier notifier = impl.notifier;
        // The notifier may be absent, so a failed accept is then only logged and no observer hears
        // of it.
        if (notifier != null) {
            notifier.notifyError(code, desc);
        }
    }

    @Override
    public void onSuccess() {
        TUILog.i("V4MultiCalling", "sendAcceptSignaling success");
        // Start the local audio and unmute all remote users once the call is accepted.
        TRTCCloud.sharedInstance(impl.context).startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        // Remote audio is unmuted here too, so callers are heard only once acceptance is
        // confirmed.
        TRTCCloud.sharedInstance(impl.context).muteAllRemoteAudio(false);
    }
}
