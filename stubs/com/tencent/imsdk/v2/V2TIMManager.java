// Stand-in for the Tencent IM SDK's V2TIMManager: the session (login, logout, the logged-in user and status), the
// SDK listeners and the managers, all answering from StandInServer's in-memory state; callbacks come on the main
// looper, as the SDK gives them. The state belongs to the running process: a new application instance (a new
// process, or under Robolectric a new test) starts it afresh.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        StandInServer.checkProcess();
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        StandInServer.checkProcess();
        return GROUP_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        StandInServer.checkProcess();
        return CONVERSATION_MANAGER;
    }

    public static V2TIMMessageManager getMessageManager() {
        StandInServer.checkProcess();
        return MESSAGE_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        StandInServer.checkProcess();
        return OFFLINE_PUSH_MANAGER;
    }

    /** Logs userID in: the status is LOGINING until the answer, then LOGINED (any non-empty sig is taken). */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            StandInServer.error(callback, StandInServer.ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        synchronized (StandInServer.class) {
            StandInServer.loginStatus = V2TIM_STATUS_LOGINING;
        }
        StandInServer.post(() -> {
            synchronized (StandInServer.class) {
                StandInServer.loginUser = userID;
                StandInServer.loginStatus = V2TIM_STATUS_LOGINED;
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        StandInServer.post(() -> {
            synchronized (StandInServer.class) {
                StandInServer.loginUser = null;
                StandInServer.loginStatus = V2TIM_STATUS_LOGOUT;
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** The logged-in user's id; null when no one is logged in. */
    public String getLoginUser() {
        synchronized (StandInServer.class) {
            return StandInServer.loginUser;
        }
    }

    public int getLoginStatus() {
        synchronized (StandInServer.class) {
            return StandInServer.loginStatus;
        }
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (!StandInServer.sdkListeners.contains(listener)) {
            StandInServer.sdkListeners.add(listener);
        }
    }
}
