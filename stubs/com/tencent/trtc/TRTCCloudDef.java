// Stand-in for TRTC's TRTCCloudDef (com.tencent.trtc): the constants and value types the call layer uses.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;

    /** A user's network quality, 0 (unknown) to 6 (down). */
    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
