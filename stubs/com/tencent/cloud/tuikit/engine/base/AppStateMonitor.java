// Stand-in for the TUIRoomEngine base's AppStateMonitor (com.tencent.cloud.tuikit.engine.base): tells its listener
// when the app goes to the background (no activity started) or comes back, from the application's activity
// lifecycle.
package com.tencent.cloud.tuikit.engine.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.liteav.base.ContextUtils;

public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    public interface BackgroundStateListener {
        void onBackgroundStateChanged(boolean isBackground);
    }

    private static AppStateMonitor instance;

    private BackgroundStateListener listener;
    private int startedCount;

    public static synchronized AppStateMonitor getInstance() {
        if (instance == null) {
            instance = new AppStateMonitor();
            if (ContextUtils.getApplicationContext() instanceof Application) {
                ((Application) ContextUtils.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
            }
        }
        return instance;
    }

    public void setBackgroundStateListener(BackgroundStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && listener != null) {
            listener.onBackgroundStateChanged(false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0 && listener != null) {
            listener.onBackgroundStateChanged(true);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
