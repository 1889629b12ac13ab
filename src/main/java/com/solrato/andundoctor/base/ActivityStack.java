/*
 * Tracks open Activity instances in one static list, in the order they were added. Every method
 * that touches the list is synchronized on the class, so adds, removes and lookups from different
 * threads do not interleave.
 */
package com.solrato.andundoctor.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面栈：BaseActivity 在 onCreate 时加入、onDestroy 时移出
 */
public class ActivityStack {

    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static synchronized int size() {
        return activities.size();
    }

    /**
     * 该类最近打开的页面，没有时为 null
     */
    public static synchronized Activity getActivity(Class<?> cls) {
        // Searches from the end so the most recently added match wins; the class must match
        // exactly, so a subclass of cls is not returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    public static Activity findActivity(Class<?> cls) {
        return getActivity(cls);
    }
}
