package com.jalrano.browser.utils;

import android.util.Log;

/**
 * Short log wrappers. The one-argument forms log under the app's tag {@value #TAG}.
 */
public class L {
    private static final String TAG = "JalranoBrowser";

    private L() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
