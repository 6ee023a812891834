package com.jalrano.browser.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that registered themselves, so that all of them can be closed at once
 * (the quit button).
 */
public class AppDavikActivityMgr {
    private static AppDavikActivityMgr sInstance;

    private final List<Activity> mActivities = new ArrayList<>();

    private AppDavikActivityMgr() {
    }

    public static synchronized AppDavikActivityMgr getScreenManager() {
        if (sInstance == null) {
            sInstance = new AppDavikActivityMgr();
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /**
     * Finishes every registered activity, newest first, and forgets them.
     */
    public synchronized void removeAllActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
