/*
 * Runnable that hands a raw list of network-quality entries to one observer; run has no null
 * check, so the observer must be non-null.
 */
package call.notify;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;

import java.util.List;

public class NetworkQualityTask implements Runnable {
    final public TUICallObserver observer;
    final public List            qualityList;

    public NetworkQualityTask(CallObserverNotifier notifier, TUICallObserver observer, List qualityList) {
        this.observer = observer;
        this.qualityList = qualityList;
    }

    @Override
    public void run() {
        observer.onUserNetworkQualityChanged(qualityList);
    }
}
