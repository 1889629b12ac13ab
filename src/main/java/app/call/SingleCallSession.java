/*
 * Keeps a single CallingInfo for the current one-to-one call; setMediaType writes the media type
 * straight into it.
 */
package app.call;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

import call.notify.CallingInfo;

/**
 * 一对一通话：当前通话（邀请）的信息与媒体类型
 */
public class SingleCallSession {
    public final CallingInfo callInfo = new CallingInfo();

    public void setMediaType(TUICallDefine.MediaType mediaType) {
        callInfo.callMediaType = mediaType;
    }
}
