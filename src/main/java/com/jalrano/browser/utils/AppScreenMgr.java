package com.jalrano.browser.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen size queries, in pixels.
 */
public class AppScreenMgr {

    private AppScreenMgr() {
    }

    private static Display getDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    /**
     * @return the width of the area available to the app.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        getDisplay(context).getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * @return the height of the area available to the app (without the navigation bar).
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        getDisplay(context).getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * @return the width of the display the context's resources describe.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return the full height of the display, including the system bars.
     */
    public static int getRealScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        getDisplay(context).getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * @return the height taken by the navigation bar: the real display height minus the height
     * available to the app (0 when there is no navigation bar at the bottom).
     */
    public static int getNavigationAreaHeight(Context context) {
        return Math.max(0, getRealScreenHeight(context) - getScreenHeight(context));
    }
}
