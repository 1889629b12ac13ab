// Stand-in for TUICallEngine's TUICommonDefine (com.tencent.qcloud.tuikit): the callbacks and value types the
// call layer hands its results through.
package com.tencent.qcloud.tuikit;

public class TUICommonDefine {
    public interface Callback {
        void onSuccess();

        void onError(int errCode, String errMsg);
    }

    public interface ValueCallback<T> {
        void onSuccess(T data);

        void onError(int errCode, String errMsg);
    }

    public interface PlayCallback {
        void onPlaying(String playId);

        void onLoading(String playId);

        void onError(String playId, int errCode, String errMsg);
    }

    /** The room of a call. */
    public static class RoomId {
    }

    /** A network's quality, in the order of TRTC's quality values 0 to 6. */
    public enum NetworkQuality {
        Unknown, Excellent, Good, Poor, Bad, Vbad, Down
    }

    public static class NetworkQualityInfo {
        public String userId;
        public NetworkQuality quality;
    }
}
