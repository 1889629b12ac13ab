// Stand-in for the call engine (TUICallEngine 2.x, com.tencent.cloud.tuikit.engine.call): one
// per process; its observers hear a call invitation that the IM stand-in delivers to the logged-in user
// (StandInServer.inviteCall), and the engine answers it over the same signalling: accept (the call begins), reject
// (not connected), hangup (the call ends). No audio or video runs.
package com.tencent.cloud.tuikit.engine.call;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.imsdk.v2.StandInServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUICallEngine {
    public enum MediaType {
        Unknown, Audio, Video
    }

    private static TUICallEngine instance;

    private final List<TUICallObserver> observers = new CopyOnWriteArrayList<>();
    private String callId;
    private String callerId;
    private MediaType mediaType = MediaType.Unknown;
    private long beginTime;
    /** The application the current call belongs to; a new one (a new process, a new test) has no call. */
    private Object process;

    private TUICallEngine() {
    }

    public static synchronized TUICallEngine createInstance(Context context) {
        if (instance == null) {
            instance = new TUICallEngine();
        }
        return instance;
    }

    public void addObserver(TUICallObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /** The call in progress or ringing, or null. */
    public String getCallId() {
        return callId;
    }

    /** Called by the IM stand-in on the main thread when an invitation reaches the logged-in user. */
    public static void onInvitation(String callId, String callerId, List<String> calleeIdList, MediaType mediaType) {
        TUICallEngine engine = createInstance(null);
        if (engine.process != StandInServer.currentApplication()) {
            engine.callId = null;
            engine.process = StandInServer.currentApplication();
        }
        if (engine.callId != null) {
            StandInServer.signalCall(callId, StandInServer.CALL_LINE_BUSY);
            return;
        }
        engine.callId = callId;
        engine.callerId = callerId;
        engine.mediaType = mediaType;
        engine.beginTime = 0;
        for (TUICallObserver o : engine.observers) {
            o.onCallReceived(callId, callerId, calleeIdList, mediaType);
        }
    }

    /** Called by the IM stand-in when the caller cancels or hangs up. */
    public static void onRemoteHangup(String callId) {
        TUICallEngine engine = createInstance(null);
        if (callId.equals(engine.callId)) {
            engine.finish(engine.callerId);
        }
    }

    public void accept() {
        if (callId == null || beginTime != 0) {
            return;
        }
        StandInServer.signalCall(callId, StandInServer.CALL_ACCEPTED);
        beginTime = SystemClock.elapsedRealtime();
        for (TUICallObserver o : observers) {
            o.onCallBegin(callId, mediaType, callerId);
        }
    }

    public void reject() {
        if (callId == null || beginTime != 0) {
            return;
        }
        StandInServer.signalCall(callId, StandInServer.CALL_REJECTED);
        String id = callId;
        callId = null;
        for (TUICallObserver o : observers) {
            o.onCallNotConnected(id, mediaType, callerId);
        }
    }

    public void hangup() {
        if (callId == null) {
            return;
        }
        StandInServer.signalCall(callId, StandInServer.CALL_ENDED);
        finish(StandInServer.getLoginUserID());
    }

    private void finish(String userId) {
        String id = callId;
        boolean connected = beginTime != 0;
        long total = connected ? (SystemClock.elapsedRealtime() - beginTime) / 1000 : 0;
        callId = null;
        beginTime = 0;
        for (TUICallObserver o : observers) {
            // The caller giving up before the call began: it never connected.
            if (!connected && userId != null && userId.equals(callerId)) {
                o.onCallNotConnected(id, mediaType, userId);
            } else {
                o.onCallEnd(id, mediaType, userId, total);
            }
        }
    }
}
