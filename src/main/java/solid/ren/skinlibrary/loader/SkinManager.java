package solid.ren.skinlibrary.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import solid.ren.skinlibrary.SkinConfig;
import solid.ren.skinlibrary.SkinObserver;

/**
 * Switches between the normal skin and night mode, and tells every live screen to re-apply its
 * skinnable views. init must be called once (from the Application) before use.
 */
public class SkinManager {

    private static SkinManager sInstance;

    private Context mContext;
    private final List<SkinObserver> mObservers = new ArrayList<>();

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        if (sInstance == null) {
            sInstance = new SkinManager();
        }
        return sInstance;
    }

    /** Keeps the application context; it is the one the resource lookups use. */
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    public void attach(SkinObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void detach(SkinObserver observer) {
        mObservers.remove(observer);
    }

    /** Turns night mode on and applies it to every live screen. */
    public void NightMode() {
        SkinConfig.setNightMode(mContext, true);
        notifySkinChanged();
    }

    /** Turns night mode off and puts every live screen back to the normal skin. */
    public void restoreDefaultTheme() {
        SkinConfig.setNightMode(mContext, false);
        notifySkinChanged();
    }

    private void notifySkinChanged() {
        // A copy, so a screen may detach while being notified.
        for (SkinObserver observer : new ArrayList<>(mObservers)) {
            observer.onSkinChanged();
        }
    }
}
