package solid.ren.skinlibrary.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import solid.ren.skinlibrary.loader.SkinManager;

/**
 * Resource lookups for the skin attributes, using the context given to SkinManager.init. The
 * night look of a resource "foo" is the resource "foo_night" of the same type in the app's
 * package.
 */
public class SkinResourcesUtils {

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    /** The "name_night" drawable (or mipmap, for icons kept there). */
    public static Drawable getNightDrawable(String name) {
        Context context = getContext();
        int id = getNightId(context, name, "drawable");
        if (id == 0) {
            id = getNightId(context, name, "mipmap");
        }
        return ContextCompat.getDrawable(context, id);
    }

    /** The "name_night" color; a ColorStateList, so color selectors keep their states. */
    public static ColorStateList getNightColor(String name) {
        Context context = getContext();
        return ContextCompat.getColorStateList(context, getNightId(context, name, "color"));
    }

    private static int getNightId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name + "_night", type, context.getPackageName());
    }

    private static Context getContext() {
        return SkinManager.getInstance().getContext();
    }
}
