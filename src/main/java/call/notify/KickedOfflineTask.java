/*
 * Runnable that tells one observer it was kicked offline, doing nothing when the observer is null.
 */
package call.notify;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;

public class KickedOfflineTask implements Runnable {
    final public TUICallObserver observer;

    public KickedOfflineTask(CallObserverNotifier notifier, TUICallObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        if (observer != null) {
            observer.onKickedOffline();
        }
    }
}
