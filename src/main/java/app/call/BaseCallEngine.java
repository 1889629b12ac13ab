/*
 * Defines the shared base for a call engine. The constructor builds a CallStore2 and a
 * CallNotifier from the given Context. Subclasses supply login, lifecycle, dialing, answering,
 * rejecting and group-call behaviour, while a few media and invite hooks default to doing nothing.
 * isCurrentUser and notifyUser read the shared state and listener fields. Apart from state's
 * initial CallingInfo, nothing here assigns those fields.
 */
package app.call;

import android.content.Context;
import android.text.TextUtils;

import call.notify.CallManager;
import call.notify.CallNotifier;
import call.notify.CallObserverNotifier;
import call.notify.CallingInfo;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

import d.CallStore2;

import java.util.List;

public abstract class BaseCallEngine {
    public final Context context;
    public BaseCallEngine.Observer observer;
    public CallStore2 store;
    public CallNotifier notifier;
    public boolean busy;
    /**
     * Starts as a fresh CallingInfo, so isCurrentUser can read handleInDevice before any call is
     * set up.
     */
    public CallingInfo state =
            new CallingInfo();
    public TUICommonDefine.Callback callback;
    public CallObserverNotifier listener;

    public BaseCallEngine(Context context) {
        this.context =
                context;
        this.store = new
                CallStore2(context);
        this.notifier = new
                CallNotifier(context);
    }

    public abstract void setCallTimeout(long timeout);

    public abstract void login(TUICommonDefine.Callback callback);

    public abstract void logout(TUICommonDefine.Callback callback);

    public abstract void initialize(TUICommonDefine.Callback callback);

    public abstract void release(TUICommonDefine.Callback callback);

    public abstract void queryOnlineUsers(TUICommonDefine.Callback callback);

    public abstract void dial(String users, int roomId);

    public abstract void accept(String callId, String desc, String callerId);

    public abstract void answer(String callId, String desc, String callerId);

    public abstract void reject(String callId);

    public abstract void joinRoom(String callId, String stream, String desc);

    public abstract void inviteUsers(String passsword, List<String> names);

    public abstract void startGroupCall(String callId, String users, String group, List<String> sponsor, String desc);

    public abstract void joinGroupCall(String mode, String users, String group, List<String> sponsor, String desc);

    /**
     * This method and the next three are empty defaults, so a subclass that does not override them
     * ignores these calls.
     */
    public void setMediaType(TUICallDefine.MediaType mediaType) {

    }

    public void invite(List<String> users, TUICallDefine.CallParams params, TUICommonDefine.ValueCallback callback) {
    }

    public void setAudioEnabled(String userId, boolean enable) {
    }

    public void setRemoteMute(String userId, boolean mute) {
    }

    public boolean isCurrentUser(String userId) {
        // True here means not the logged-in user: the call is handled on this device, the id is
        // null or empty, or it differs from CallManager.getLoginUserId(). For example,
        // handleInDevice false with userId "u1" and login id "u1" gives false, so the method
        // returns true.
        boolean hasUserId = state.handleInDevice || TextUtils.isEmpty(userId)
                || !userId.equals(CallManager.getLoginUserId());
        if (hasUserId) {
            return false;
        } else {
            return true;
        }
    }

    public void notifyUser(String handle) {
        // With no listener attached, the cancellation is dropped without any notice.
        if (listener != null) {
            listener.notifyCallCancelled(handle);
        }
    }

    public interface Observer {
    }
}
