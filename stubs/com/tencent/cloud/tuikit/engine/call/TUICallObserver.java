// Stand-in for the call engine's observer (TUICallEngine 2.x TUICallObserver): the call events
// the engine reports, each with the call's id first.
package com.tencent.cloud.tuikit.engine.call;

import java.util.List;

public interface TUICallObserver {
    void onCallReceived(String callId, String callerId, List<String> calleeIdList, TUICallEngine.MediaType mediaType);

    void onCallBegin(String callId, TUICallEngine.MediaType mediaType, String callerId);

    void onCallNotConnected(String callId, TUICallEngine.MediaType mediaType, String userId);

    void onCallEnd(String callId, TUICallEngine.MediaType mediaType, String userId, long totalTime);
}
