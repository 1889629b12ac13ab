/*
 * Runnable that tells one observer its user signature expired, doing nothing when the observer is
 * null.
 */
package call.notify;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;

public class SigExpiredTask implements Runnable {
    final public TUICallObserver observer;

    public SigExpiredTask(CallObserverNotifier notifier, TUICallObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        if (observer != null) {
            observer.onUserSigExpired();
        }
    }
}
