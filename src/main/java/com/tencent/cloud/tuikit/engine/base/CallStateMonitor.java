/*
 * Watches for phone calls and reports each as CONNECTED (3) or DISCONNECTED (4) to one
 * CallStateListener. On API 31 and above it follows AudioManager mode changes through
 * AudioModeListener. Below that it registers TelephonyStateListener for call-state events and adds
 * a delayed idle check on the main looper. Only one of the two listeners is created per instance,
 * chosen by the same SDK test in the constructor and in destroy, so destroy must be called to
 * unregister it.
 */
package com.tencent.cloud.tuikit.engine.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.liteav.base.ContextUtils;
import com.tencent.liteav.base.Log;

import java.util.concurrent.TimeUnit;

public class CallStateMonitor {
    private static final String TAG                      = "CallStateMonitor";
    /**
     * These call-state codes are this class's own values and are separate from TelephonyManager's
     * call states 0 to 2.
     */
    private static final int    CALL_STATE_CONNECTED     = 3;
    private static final int    CALL_STATE_DISCONNECTED  = 4;
    /**
     * API level of Android 12, the first level that has AudioManager.addOnModeChangedListener.
     */
    private static final int    ANDROID_BUILD_VERSION_S  = 31;

    private TelephonyManager    mTelephonyManager;
    private AudioManager        mAudioManager;
    private TelephonyStateListener mTelephonyStateListener;
    private AudioModeListener       mAudioModeListener;

    public CallStateMonitor(CallStateListener listener) {
        Context context = ContextUtils.getApplicationContext();
        // Without a context every field stays null and no listener is registered.
        if (context == null) {
            Log.e(TAG, "CallStateMonitor init failed. Context is null");
            return;
        }
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Both branches hand the same listener to a different source, and only the fields for the
        // chosen branch are set, which destroy relies on.
        if (Build.VERSION.SDK_INT >= ANDROID_BUILD_VERSION_S) {
            mAudioModeListener = new AudioModeListener(listener);
            mAudioManager.addOnModeChangedListener(context.getMainExecutor(), mAudioModeListener);
        } else {
            mTelephonyStateListener = new TelephonyStateListener(listener);
            mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            mTelephonyManager.listen(mTelephonyStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Removes the audio-mode listener, or on SDK below 31 the telephony listener and its pending
     * check.
     */
    public void destroy() {
        if (Build.VERSION.SDK_INT >= ANDROID_BUILD_VERSION_S) {
            mAudioManager.removeOnModeChangedListener(mAudioModeListener);
        } else if (mTelephonyManager != null) {
            mTelephonyManager.listen(mTelephonyStateListener, PhoneStateListener.LISTEN_NONE);
            mTelephonyStateListener.cancelCallEndTimeout();
        }
    }

    /**
     * Non-static so the delayed check can query the outer mTelephonyManager; RINGING is not
     * mapped, so only off-hook and idle reach the listener.
     */
    public class TelephonyStateListener extends PhoneStateListener {
        private final long                              CALL_END_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(5);
        private final CallStateListener                 mListener;
        private final Handler                           mHandler              = new Handler(Looper.getMainLooper());
        private       Runnable                          mCallEndTimeoutTask;

        public TelephonyStateListener(CallStateListener listener) {
            this.mListener = listener;
        }

        /**
         * Removing the queued task and clearing the field keeps at most one check pending.
         */
        private void cancelCallEndTimeout() {
            if (mCallEndTimeoutTask != null) {
                mHandler.removeCallbacks(mCallEndTimeoutTask);
                mCallEndTimeoutTask = null;
            }
        }

        private void scheduleCallEndTimeout() {
            cancelCallEndTimeout();
            // Reports the end of the call if the phone is already idle when the delay expires.
            mCallEndTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    // If the call is still off-hook when the delay ends, nothing is reported and
                    // no new check is scheduled; the IDLE callback then handles the end of the
                    // call.
                    if (mTelephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                        cancelCallEndTimeout();
                        mListener.onCallStateChanged(CALL_STATE_DISCONNECTED);
                    }
                }
            };
            mHandler.postDelayed(mCallEndTimeoutTask, CALL_END_TIMEOUT_MS);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    mListener.onCallStateChanged(CALL_STATE_CONNECTED);
                    // Each off-hook event restarts the 5-second window: off-hook at t=0 with no
                    // IDLE callback means that at t=5s getCallState returns IDLE and DISCONNECTED
                    // is sent.
                    scheduleCallEndTimeout();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // The pending check is cancelled first so it cannot send a second
                    // DISCONNECTED.
                    cancelCallEndTimeout();
                    mListener.onCallStateChanged(CALL_STATE_DISCONNECTED);
                    break;
            }
        }
    }

    /**
     * The lint suppression covers the API-31 interface; the class is only instantiated in the
     * constructor's SDK 31+ branch.
     */
    @SuppressLint("NewApi")
    public static class AudioModeListener implements AudioManager.OnModeChangedListener {
        private boolean mInCall = false;
        private final CallStateListener mListener;

        public AudioModeListener(CallStateListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onModeChanged(int mode) {
            // Every ringtone or in-call mode reports CONNECTED, even a repeated one. Any other
            // mode reports DISCONNECTED only once after an in-call mode: NORMAL, IN_CALL, NORMAL
            // gives CONNECTED then DISCONNECTED, while a first NORMAL gives nothing.
            if (mode == AudioManager.MODE_RINGTONE || mode == AudioManager.MODE_IN_CALL) {
                mInCall = true;
                mListener.onCallStateChanged(CALL_STATE_CONNECTED);
            } else {
                if (mInCall) {
                    mListener.onCallStateChanged(CALL_STATE_DISCONNECTED);
                    mInCall = false;
                }
            }
        }
    }

    public interface CallStateListener {
        void onCallStateChanged(int callState);
    }
}
