/*
 * Runnable that delivers a raw map of per-user voice volumes to one observer, passing the map
 * object as given; a null observer makes it a no-op.
 */
package call.notify;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;

import java.util.Map;

public class VoiceVolumeTask implements Runnable {
    final public TUICallObserver observer;
    final public Map             volumeMap;

    public VoiceVolumeTask(CallObserverNotifier notifier, TUICallObserver observer, Map volumeMap) {
        this.observer = observer;
        this.volumeMap = volumeMap;
    }

    @Override
    public void run() {
        if (observer != null) {
            observer.onUserVoiceVolumeChanged(volumeMap);
        }
    }
}
