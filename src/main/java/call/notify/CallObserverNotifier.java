/*
 * Fans call-engine events out to registered TUICallObserver instances on the Android main thread.
 * Observers are held through weak references in the shared observers list. addObserver appends one
 * entry per distinct observer. Each notify method walks the list, resolves every reference at
 * once, and posts one Runnable per entry to mainHandler, so callbacks run later on the main looper
 * in list order. addNetworkQuality is a separate helper that converts one TRTC quality sample into
 * the engine's network-quality type and appends it to a caller's list.
 */
package call.notify;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;
import com.tencent.trtc.TRTCCloudDef;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CallObserverNotifier {
    /**
     * Weak references let an observer be garbage-collected without unregistering; entries whose
     * referent was collected stay in the list and are passed over at dispatch time because get()
     * returns null.
     */
    public List<WeakReference<TUICallObserver>> observers = new ArrayList<>();
    /**
     * Bound to the main looper, so every notification is delivered on the UI thread whichever
     * thread calls a notify method, and the caller returns before any observer runs.
     */
    public Handler                              mainHandler =
            new Handler(Looper.getMainLooper());


    /**
     * Dispatches onError; each notify method below repeats this same loop-and-post pattern, so a
     * change to delivery rules has to be made in all of them.
     */
    public void notifyError(int errorCode, String message) {
        for (WeakReference<TUICallObserver> reference : observers) {
            if (reference == null) {
                continue;
            }
            // The referent is resolved here, before posting, so the Runnable holds a strong
            // reference and the observer cannot be collected between posting and running; a
            // reference already cleared yields null.
            final TUICallObserver observer = reference.get();
            Runnable              run      = new Runnable() {
                @Override
                public void run() {
                    // Null when the weak reference was cleared before the loop reached it; the
                    // event is then silently skipped for that entry.
                    if (observer != null) {
                        observer.onError(errorCode, message);
                    }
                }
            };
            // One message per list entry: with three observers, three Runnables are queued and run
            // in list order on the main thread.
            mainHandler.post(run);
        }
    }

    public void notifyCallBegin(TUICommonDefine.RoomId roomId, TUICallDefine.MediaType callMediaType,
                                TUICallDefine.Role callRole) {
        for (WeakReference<TUICallObserver> reference : observers) {
            if (reference == null) {
                continue;
            }
            final TUICallObserver observer = reference.get();
            Runnable              run      = new Runnable() {
                @Override
                public void run() {
                    if (observer != null) {
                        observer.onCallBegin(roomId, callMediaType, callRole);
                    }
                }
            };
            mainHandler.post(run);
        }
    }

    /**
     * totalTime is passed through unchanged; no unit conversion happens here.
     */
    public void notifyCallEnd(TUICommonDefine.RoomId roomId, TUICallDefine.MediaType callMediaType, TUICallDefine.Role callRole, long totalTime) {
        for (WeakReference<TUICallObserver> reference : observers) {
            if (reference == null) {
                continue;
            }
            final TUICallObserver observer = reference.get();
            Runnable              run      = new Runnable() {
                @Override
                public void run() {
                    if (observer != null) {
                        observer.onCallEnd(roomId, callMediaType, callRole, totalTime);
                    }
                }
            };
            mainHandler.post(run);
        }
    }

    /**
     * Registers an observer at most once: null is ignored, and an observer equal to a live
     * referent already in the list is not added again.
     */
    public void addObserver(TUICallObserver observer) {
        if (observer == null) {
            return;
        }
        for (WeakReference<TUICallObserver> reference : observers) {
            // Comparison uses equals, so two distinct but equal objects count as duplicates;
            // cleared entries never match because get() returns null.
            if (reference != null && observer.equals(reference.get())) {
                return;
            }
        }

        // Only a weak reference is stored, so the caller must keep its own strong reference for
        // the observer to keep receiving events.
        WeakReference<TUICallObserver> reference = new WeakReference<>(observer);
        observers.add(reference);
    }

    /**
     * Appends to qualityList, which must be non-null; a null sample adds nothing.
     */
    public final void addNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, List<TUICommonDefine.NetworkQualityInfo> qualityList) {
        if (trtcQuality == null) {
            return;
        }
        TUICommonDefine.NetworkQualityInfo quality = new TUICommonDefine.NetworkQualityInfo();
        quality.userId = trtcQuality.userId;
        // The TRTC integer is used as an ordinal into NetworkQuality: a value of 2 selects
        // values()[2], the third constant, and a value outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException.
        quality.quality = TUICommonDefine.NetworkQuality.values()[trtcQuality.quality];
        qualityList.add(quality);
    }

    public void notifyCallCancelled(String inviterId) {
        for (WeakReference<TUICallObserver> reference : observers) {
            if (reference == null) {
                continue;
            }
            final TUICallObserver observer = reference.get();
            Runnable              run      = new Runnable() {
                @Override
                public void run() {
                    if (observer != null) {
                        observer.onCallCancelled(inviterId);
                    }
                }
            };
            mainHandler.post(run);
        }
    }

    /**
     * participantListm is handed to every observer as the same list object, so an observer that
     * modifies it changes what later observers see.
     */
    public void notifyCallReceived(String sponsor, List<String> participantListm, String userData,
                                   TUICallDefine.MediaType callMediaType) {
        for (WeakReference<TUICallObserver> reference : observers) {
            if (reference == null) {
                continue;
            }
            final TUICallObserver observer = reference.get();
            Runnable              run      = new Runnable() {
                @Override
                public void run() {
                    if (observer != null) {
                        observer.onCallReceived(sponsor, participantListm, userData, callMediaType);
                    }
                }
            };
            mainHandler.post(run);
        }
    }

    public void notifyUserJoin(String userId) {
        for (WeakReference<TUICallObserver> reference : observers) {
            if (reference == null) {
                continue;
            }
            final TUICallObserver observer = reference.get();
            Runnable              run      = new Runnable() {
                @Override
                public void run() {
                    if (observer != null) {
                        observer.onUserJoin(userId);
                    }
                }
            };
            mainHandler.post(run);
        }
    }

    public void notifyUserLeave(String userId) {
        for (WeakReference<TUICallObserver> reference : observers) {
            if (reference == null) {
                continue;
            }
            final TUICallObserver observer = reference.get();
            Runnable              run      = new Runnable() {
                @Override
                public void run() {
                    if (observer != null) {
                        observer.onUserLeave(userId);
                    }
                }
            };
            mainHandler.post(run);
        }
    }

    public void notifyUserLineBusy(String userId) {
        for (WeakReference<TUICallObserver> reference : observers) {
            if (reference == null) {
                continue;
            }
            final TUICallObserver observer = reference.get();
            Runnable              run      = new Runnable() {
                @Override
                public void run() {
                    if (observer != null) {
                        observer.onUserLineBusy(userId);
                    }
                }
            };
            mainHandler.post(run);
        }
    }

    public void notifyUserNoResponse(String userId) {
        for (WeakReference<TUICallObserver> reference : observers) {
            if (reference == null) {
                continue;
            }
            final TUICallObserver observer = reference.get();
            Runnable              run      = new Runnable() {
                @Override
                public void run() {
                    if (observer != null) {
                        observer.onUserNoResponse(userId);
                    }
                }
            };
            mainHandler.post(run);
        }
    }

    public void notifyUserReject(String userId) {
        for (WeakReference<TUICallObserver> reference : observers) {
            if (reference == null) {
                continue;
            }
            final TUICallObserver observer = reference.get();
            Runnable              run      = new Runnable() {
                @Override
                public void run() {
                    if (observer != null) {
                        observer.onUserReject(userId);
                    }
                }
            };
            mainHandler.post(run);
        }
    }

}
