/*
 * Stores one boolean, night mode, in a private preferences file; it reads false until setNightMode
 * has been called.
 */
package solid.ren.skinlibrary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The skin state, kept in its own preferences file so it survives restarts.
 */
public class SkinConfig {

    private static final String PREFS_NAME = "skin_config";
    private static final String KEY_NIGHT_MODE = "night_mode";

    public static boolean isInNightMode(Context context) {
        return getPrefs(context).getBoolean(KEY_NIGHT_MODE, false);
    }

    /**
     * apply writes to disk in the background, but isInNightMode sees the new value at once.
     */
    public static void setNightMode(Context context, boolean nightMode) {
        getPrefs(context).edit().putBoolean(KEY_NIGHT_MODE, nightMode).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
