/*
 * Bridges app-visibility and phone-call events to a native object identified by a pointer, and
 * provides the device language, model and OS version to native code. Listener registration and
 * removal both go through runOnMainThread. Each state change is forwarded to native only when it
 * differs from the last value sent.
 */
package com.tencent.cloud.tuikit.engine.base;

import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.tencent.liteav.base.annotations.CalledByNative;
import com.tencent.liteav.base.annotations.JNINamespace;
import com.tencent.liteav.base.system.LiteavSystemInfo;

import java.util.Locale;

@JNINamespace("tuikit::engine::basic")
public class SystemInfoAndroid {
    private long                    mNativeSystemInfo;
    private int                     mLastCallState;
    private boolean                 mIsBackground;
    private Handler                 mHandler;
    private CallStateMonitor        mCallStateMonitor;

    @CalledByNative
    public SystemInfoAndroid(long nativePointer) {
        this.mLastCallState = TelephonyManager.CALL_STATE_IDLE;
        this.mIsBackground = false;
        this.mHandler = new Handler(Looper.getMainLooper());

        this.mNativeSystemInfo = nativePointer;
        // Native code may construct this on any thread, so registration moves to the main thread,
        // where the call monitor also creates its listeners.
        runOnMainThread(() -> {
            AppStateMonitor.getInstance().setBackgroundStateListener(
                (backgrounded) -> { onAppBackgroundStateChanged(backgrounded); }
            );
            mCallStateMonitor = new CallStateMonitor((state) -> {
                onCallStateChanged(state);
            });
        });
    }

    private void runOnMainThread(Runnable runnable) {
        // On the main thread the task runs inline; from any other thread it is queued and runs
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    @CalledByNative
    public void destroy() {
        this.mNativeSystemInfo = 0;

        runOnMainThread(() -> {
            AppStateMonitor.getInstance().setBackgroundStateListener(null);
            mCallStateMonitor.destroy();
        });
    }

    @CalledByNative
    public static String getDeviceLanguage() {
        Locale locale = Locale.getDefault();
        // Joins language and country, giving for example "en-US"; a locale without a country gives
        // "en-".
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    @CalledByNative
    public static String getModel() {
        return LiteavSystemInfo.getModel();
    }

    @CalledByNative
    public static String getSystemOSVersion() {
        return LiteavSystemInfo.getSystemOSVersion();
    }

    public void onAppBackgroundStateChanged(boolean isBackground) {
        // Only a change of state is sent, and native receives 1 for background and 0 for
        // foreground.
        if (mIsBackground == isBackground) {
            return;
        }
        mIsBackground = isBackground;

        nativeOnAppBackgroundStateChanged(mNativeSystemInfo, mIsBackground ? 1 : 0);
    }

    public void onCallStateChanged(int state) {
        // mLastCallState starts as CALL_STATE_IDLE (0), which never equals the monitor's 3 or 4,
        // so the first reported state always reaches native; a repeated CONNECTED from the
        // audio-mode listener is dropped here.
        if(mLastCallState == state) {
            return;
        }
        mLastCallState = state;

        nativeOnSystemCallStateChanged(mNativeSystemInfo, mLastCallState);
    }

    private static native void nativeOnAppBackgroundStateChanged(long nativePointer, int isBackground);
    private static native void nativeOnSystemCallStateChanged(long nativePointer, int state);
}
