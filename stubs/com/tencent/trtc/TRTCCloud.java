// Stand-in for TRTC's TRTCCloud, an audio/video engine with native code that no JVM can load: a plain stand-in
// that keeps the audio state it is set to (no device is opened).
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.base.ContextUtils;

public class TRTCCloud {
    private static TRTCCloud instance;

    boolean localAudioStarted;
    int audioQuality;
    boolean remoteAudioMuted;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            ContextUtils.initApplicationContext(context.getApplicationContext());
            instance = new TRTCCloud();
        }
        return instance;
    }

    public void startLocalAudio(int quality) {
        localAudioStarted = true;
        audioQuality = quality;
    }

    public void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }
}
