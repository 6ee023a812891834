package com.jalrano.browser.utils;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Locale;

/**
 * Small helpers: dp conversion, favicon padding, the e-mail intent for mailto links and the file
 * extension of a path.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Converts dp to whole pixels with the system display density (rounded).
     */
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Returns a copy of the favicon with a transparent border of 4dp (2dp on each side), so icons
     * do not touch the edges of the views that show them.
     */
    @NonNull
    public static Bitmap padFavicon(@NonNull Bitmap bitmap) {
        int padding = dpToPx(4);
        Bitmap padded = Bitmap.createBitmap(bitmap.getWidth() + padding,
                bitmap.getHeight() + padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(padded);
        canvas.drawBitmap(bitmap, padding / 2f, padding / 2f, new Paint(Paint.FILTER_BITMAP_FLAG));
        return padded;
    }

    /**
     * An ACTION_SEND intent for an e-mail app, filled from a mailto link.
     */
    @NonNull
    public static Intent newEmailIntent(String address, String subject, String body, String cc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (cc != null) {
            intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        }
        return intent;
    }

    /**
     * The lower-case text after the last '.' of the file name in path ("/sdcard/a.PDF" gives
     * "pdf"), or null when the name has no extension.
     */
    @Nullable
    public static String guessFileExtension(@NonNull String path) {
        int slash = path.lastIndexOf('/');
        String name = path.substring(slash + 1);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
