/*
 * Runnable that reports a media-type switch to one observer, passing the old and new types fixed
 * at construction, so it reports the change as it stood when the task was built. A null observer
 * makes it a no-op.
 */
package call.notify;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;

public class MediaTypeChangedTask implements Runnable {
    final public TUICallObserver          observer;
    final public TUICallDefine.MediaType  oldMediaType;
    final public TUICallDefine.MediaType  newMediaType;

    public MediaTypeChangedTask(CallObserverNotifier notifier, TUICallObserver observer, TUICallDefine.MediaType oldMediaType, TUICallDefine.MediaType newMediaType) {
        this.observer = observer;
        this.oldMediaType = oldMediaType;
        this.newMediaType = newMediaType;
    }

    @Override
    public void run() {
        if (observer != null) {
            observer.onCallMediaTypeChanged(oldMediaType, newMediaType);
        }
    }
}
