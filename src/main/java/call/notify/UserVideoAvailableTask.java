/*
 * Runnable that reports whether one user's video became available, passing userId and the flag
 * captured at construction to a single observer; a null observer makes it a no-op.
 */
package call.notify;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;

public class UserVideoAvailableTask implements Runnable {
    final public TUICallObserver observer;
    final public String          userId;
    final public boolean         available;
    public UserVideoAvailableTask(CallObserverNotifier notifier, TUICallObserver observer, String userId, boolean available) {
        this.observer = observer;
        this.userId = userId;
        this.available = available;
    }
    @Override
    public void run() {
        if (observer != null) {
            observer.onUserVideoAvailable(userId, available);
        }
    }
}
