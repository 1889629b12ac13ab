// Stand-in for the Tencent IM service behind the IM SDK (the SDK has no such class): the in-memory state that the
// V2TIM managers answer from (the session, groups and members, each user's conversations, the message history),
// and the public calls through which a run or test acts in the server's or another user's place: create a group,
// send a message as a peer, kick the session offline, expire its user sig.
package com.tencent.imsdk.v2;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer {
    // The SDK's error codes for the cases the stand-in answers.
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;

    // The states of a call invitation (signalling between the caller and the invitee).
    public static final String CALL_INVITED = "invited";
    public static final String CALL_ACCEPTED = "accepted";
    public static final String CALL_REJECTED = "rejected";
    public static final String CALL_LINE_BUSY = "lineBusy";
    public static final String CALL_ENDED = "ended";

    static String loginUser;
    static int loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
    static boolean foreground = true;
    static int backgroundBadge;
    static long msgSeq;

    static final Map<String, V2TIMGroupInfo> groups = new LinkedHashMap<>();
    static final Map<String, List<String>> members = new HashMap<>();
    /** Chat key ("group_" + id, or "c2c_" + the two user ids in order) to its messages, oldest first. */
    static final Map<String, List<V2TIMMessage>> history = new HashMap<>();
    /** User id to that user's conversations by conversation id. */
    static final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    /** Call id to the invitation's state (CALL_*). */
    static final Map<String, String> calls = new HashMap<>();
    static long callSeq;

    static final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();

    private static Handler mainHandler;
    /** The application of the process the state belongs to; a new one (a new process, or a new test) starts afresh. */
    private static Application process;

    private StandInServer() {
    }

    /** The running process's application (ActivityThread.currentApplication), or null outside Android. */
    public static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Starts afresh when the process (its application) is another than the one the state was made in. */
    static synchronized void checkProcess() {
        Application app = currentApplication();
        if (app != process) {
            reset();
            process = app;
        }
    }

    /** Forgets everything: no session, groups, messages or listeners (what a new process sees of a new server). */
    public static synchronized void reset() {
        loginUser = null;
        loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
        foreground = true;
        backgroundBadge = 0;
        msgSeq = 0;
        groups.clear();
        members.clear();
        history.clear();
        conversations.clear();
        calls.clear();
        callSeq = 0;
        sdkListeners.clear();
        conversationListeners.clear();
        msgListeners.clear();
    }

    /**
     * Creates a group as the server does for an inquiry: the owner and the members join it and each gets its
     * conversation. customInfo values are the bytes of the group's custom fields (e.g. "inquiry" -> UTF-8 JSON).
     */
    public static synchronized V2TIMGroupInfo createGroup(String groupID, String groupType, String groupName,
                                                          String owner, Map<String, byte[]> customInfo,
                                                          String... memberIDs) {
        checkProcess();
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.groupID = groupID;
        info.groupType = groupType;
        info.groupName = groupName;
        info.owner = owner;
        if (customInfo != null) {
            info.customInfo.putAll(customInfo);
        }
        groups.put(groupID, info);
        List<String> list = new ArrayList<>();
        list.add(owner);
        for (String id : memberIDs) {
            if (!list.contains(id)) {
                list.add(id);
            }
        }
        members.put(groupID, list);
        for (String id : list) {
            conversationOf(id, groupID, null);
        }
        return info.copy();
    }

    /** Dismisses a group: it is gone for getGroupsInfo (code 10010); its conversations stay, as in the SDK. */
    public static synchronized void dismissGroup(String groupID) {
        checkProcess();
        groups.remove(groupID);
        members.remove(groupID);
    }

    /** Sends a text message from sender to the user userID, or into the group groupID (userID null). */
    public static V2TIMMessage sendText(String sender, String userID, String groupID, String text) {
        return send(sender, userID, groupID, new V2TIMTextElem(text), null);
    }

    /** Sends a custom message (the app's cards carry UTF-8 JSON) from sender to userID or into groupID. */
    public static V2TIMMessage sendCustom(String sender, String userID, String groupID, byte[] data) {
        return send(sender, userID, groupID, null, new V2TIMCustomElem(data));
    }

    /**
     * A peer calls a user (IM signalling): the invitation reaches the call engine (TUICallEngine) of the logged-in
     * invitee; answers the call id. Its state follows what the engine signals back (getCallState).
     */
    public static String inviteCall(String callerID, String calleeID, boolean video) {
        checkProcess();
        String callId;
        boolean deliver;
        synchronized (StandInServer.class) {
            callId = "call_" + (++callSeq);
            calls.put(callId, CALL_INVITED);
            deliver = calleeID.equals(loginUser) && loggedIn();
        }
        if (deliver) {
            post(() -> com.tencent.cloud.tuikit.engine.call.TUICallEngine.onInvitation(callId, callerID,
                    Collections.singletonList(calleeID), video ? com.tencent.cloud.tuikit.engine.call.TUICallEngine
                            .MediaType.Video : com.tencent.cloud.tuikit.engine.call.TUICallEngine.MediaType.Audio));
        }
        return callId;
    }

    /** The caller hangs up (or cancels a call not yet answered): the invitee's engine hears it. */
    public static void hangupCall(String callId) {
        checkProcess();
        synchronized (StandInServer.class) {
            calls.put(callId, CALL_ENDED);
        }
        post(() -> com.tencent.cloud.tuikit.engine.call.TUICallEngine.onRemoteHangup(callId));
    }

    /** What the engine signals back for a call: CALL_ACCEPTED, CALL_REJECTED, CALL_LINE_BUSY or CALL_ENDED. */
    public static synchronized void signalCall(String callId, String state) {
        checkProcess();
        if (calls.containsKey(callId)) {
            calls.put(callId, state);
        }
    }

    /** The state of a call (CALL_*), or null for an unknown id. */
    public static synchronized String getCallState(String callId) {
        checkProcess();
        return calls.get(callId);
    }

    /** The user logged in on this device, or null. */
    public static synchronized String getLoginUserID() {
        checkProcess();
        return loginUser;
    }

    /** The unread count of a user's conversation ("c2c_" + peer or "group_" + group id); 0 if there is none. */
    public static synchronized int getUnreadCount(String userID, String conversationID) {
        checkProcess();
        Map<String, V2TIMConversation> map = conversations.get(userID);
        V2TIMConversation c = map == null ? null : map.get(conversationID);
        return c == null ? 0 : c.unreadCount;
    }

    /** The messages of a chat, oldest first: a group's, or the one-to-one chat of two users (groupID null). */
    public static synchronized List<V2TIMMessage> getHistory(String userA, String userB, String groupID) {
        checkProcess();
        List<V2TIMMessage> list = history.get(chatKey(userA, userB, groupID));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Another device logs in with the same account: the session ends and the SDK listeners hear onKickedOffline. */
    public static void kickOffline() {
        endSession(true);
    }

    /** The session's user sig expires: the session ends and the SDK listeners hear onUserSigExpired. */
    public static void expireUserSig() {
        endSession(false);
    }

    /** False after the app reported doBackground, true after doForeground (and at start). */
    public static synchronized boolean isAppInForeground() {
        checkProcess();
        return foreground;
    }

    /** The unread count the app last handed to doBackground (the badge of offline pushes). */
    public static synchronized int getBackgroundBadge() {
        checkProcess();
        return backgroundBadge;
    }

    private static void endSession(boolean kicked) {
        checkProcess();
        synchronized (StandInServer.class) {
            if (loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED) {
                return;
            }
            loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
            loginUser = null;
        }
        post(() -> {
            for (V2TIMSDKListener l : sdkListeners) {
                if (kicked) {
                    l.onKickedOffline();
                } else {
                    l.onUserSigExpired();
                }
            }
        });
    }

    // ---- what the managers call ----

    static void post(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    static <T> void success(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    static void success(V2TIMCallback cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    static void error(V2TIMCallback cb, int code, String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    static void error(V2TIMValueCallback<?> cb, int code, String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    static synchronized boolean loggedIn() {
        return loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    static String chatKey(String userA, String userB, String groupID) {
        if (groupID != null) {
            return "group_" + groupID;
        }
        return userA.compareTo(userB) < 0 ? "c2c_" + userA + "|" + userB : "c2c_" + userB + "|" + userA;
    }

    /** The user's conversation with peer (groupID null) or in the group, made when missing. */
    static V2TIMConversation conversationOf(String user, String groupID, String peer) {
        Map<String, V2TIMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        String id = groupID != null ? "group_" + groupID : "c2c_" + peer;
        V2TIMConversation c = map.get(id);
        if (c == null) {
            c = new V2TIMConversation();
            if (groupID != null) {
                c.type = V2TIMConversation.V2TIM_GROUP;
                c.groupID = groupID;
                V2TIMGroupInfo g = groups.get(groupID);
                c.showName = g != null && g.groupName != null ? g.groupName : groupID;
            } else {
                c.type = V2TIMConversation.V2TIM_C2C;
                c.userID = peer;
                c.showName = peer;
            }
            map.put(id, c);
            if (user.equals(loginUser)) {
                V2TIMConversation copy = c.copy();
                post(() -> {
                    for (V2TIMConversationListener l : conversationListeners) {
                        l.onNewConversation(Collections.singletonList(copy));
                    }
                });
            }
        }
        return c;
    }

    static V2TIMMessage send(String sender, String userID, String groupID, V2TIMTextElem text,
                             V2TIMCustomElem custom) {
        checkProcess();
        V2TIMMessage msg;
        boolean toLoginUser;
        V2TIMConversation changed = null;
        long total = 0;
        synchronized (StandInServer.class) {
            List<String> recipients;
            if (groupID != null) {
                List<String> list = members.get(groupID);
                if (list == null) {
                    throw new IllegalArgumentException("no group " + groupID);
                }
                recipients = new ArrayList<>(list);
            } else {
                recipients = Arrays.asList(sender, userID);
            }
            msg = new V2TIMMessage(++msgSeq, sender, groupID == null ? userID : null, groupID,
                    System.currentTimeMillis() / 1000, text, custom);
            String key = chatKey(sender, userID, groupID);
            List<V2TIMMessage> list = history.get(key);
            if (list == null) {
                list = new ArrayList<>();
                history.put(key, list);
            }
            list.add(msg);
            toLoginUser = false;
            for (String user : recipients) {
                V2TIMConversation c = conversationOf(user, groupID, user.equals(sender) ? userID : sender);
                c.lastMessage = msg;
                if (!user.equals(sender)) {
                    c.unreadCount++;
                }
                if (user.equals(loginUser) && loggedIn()) {
                    changed = c.copy();
                    toLoginUser = !user.equals(sender);
                    total = totalUnread();
                }
            }
        }
        if (changed != null) {
            final V2TIMConversation conversation = changed;
            final long unread = total;
            final boolean received = toLoginUser;
            post(() -> {
                if (received) {
                    for (V2TIMAdvancedMsgListener l : msgListeners) {
                        l.onRecvNewMessage(msg);
                    }
                }
                for (V2TIMConversationListener l : conversationListeners) {
                    l.onConversationChanged(Collections.singletonList(conversation));
                    l.onTotalUnreadMessageCountChanged(unread);
                }
            });
        }
        return msg;
    }

    static synchronized long totalUnread() {
        long total = 0;
        Map<String, V2TIMConversation> map = conversations.get(loginUser);
        if (map != null) {
            for (V2TIMConversation c : map.values()) {
                total += c.unreadCount;
            }
        }
        return total;
    }

    /** The logged-in user's conversations, the one with the newest message first. */
    static synchronized List<V2TIMConversation> conversationList() {
        List<V2TIMConversation> list = new ArrayList<>();
        Map<String, V2TIMConversation> map = conversations.get(loginUser);
        if (map != null) {
            for (V2TIMConversation c : map.values()) {
                list.add(c.copy());
            }
        }
        list.sort((a, b) -> Long.compare(b.lastMessage == null ? 0 : b.lastMessage.seq,
                a.lastMessage == null ? 0 : a.lastMessage.seq));
        return list;
    }

    /** Sets the logged-in user's conversation to read and tells the conversation listeners. */
    static void markRead(String conversationID) {
        V2TIMConversation copy;
        long total;
        synchronized (StandInServer.class) {
            Map<String, V2TIMConversation> map = conversations.get(loginUser);
            V2TIMConversation c = map == null ? null : map.get(conversationID);
            if (c == null || c.unreadCount == 0) {
                return;
            }
            c.unreadCount = 0;
            copy = c.copy();
            total = totalUnread();
        }
        post(() -> {
            for (V2TIMConversationListener l : conversationListeners) {
                l.onConversationChanged(Collections.singletonList(copy));
                l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }
}
