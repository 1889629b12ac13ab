// Stand-in for the call engine's observer (TUICallEngine 2.x TUICallObserver, here MelvaTecObserver): the call events
// the engine reports, each with the call's id first.
package com.tencent.cloud.tuikit.engine.call;

import java.util.List;

public interface MelvaTecObserver {
    void onCallReceived(String callId, String callerId, List<String> calleeIdList, MelvaTecEngine.MediaType mediaType);

    void onCallBegin(String callId, MelvaTecEngine.MediaType mediaType, String callerId);

    void onCallNotConnected(String callId, MelvaTecEngine.MediaType mediaType, String userId);

    void onCallEnd(String callId, MelvaTecEngine.MediaType mediaType, String userId, long totalTime);
}
