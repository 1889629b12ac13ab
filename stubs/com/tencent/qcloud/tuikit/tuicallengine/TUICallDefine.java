// Stand-in for TUICallEngine's TUICallDefine: the media types, roles, states and parameters of a call.
package com.tencent.qcloud.tuikit.tuicallengine;

public class TUICallDefine {
    public enum MediaType {
        Unknown, Audio, Video
    }

    public enum Role {
        None, Caller, Called
    }

    public enum Status {
        None, Waiting, Accept
    }

    public static class CallParams {
    }
}
