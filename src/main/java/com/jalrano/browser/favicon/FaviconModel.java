package com.jalrano.browser.favicon;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.anthonycr.bonsai.Single;
import com.anthonycr.bonsai.SingleAction;
import com.anthonycr.bonsai.SingleSubscriber;
import com.jalrano.browser.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Favicons keyed by the host of a URL: kept in a memory cache shared by all instances and as PNG
 * files in the app's cache folder ("favicons/&lt;host&gt;.png"). A URL without a cached icon gets
 * a square icon showing the first letter of the page title.
 */
public class FaviconModel {
    private static final String TAG = "FaviconModel";
    private static final String FOLDER = "favicons";
    /** Side of the letter icons, in pixels. */
    private static final int LETTER_ICON_SIZE = 64;

    private static final LruCache<String, Bitmap> sMemoryCache =
            new LruCache<String, Bitmap>((int) FileUtils.megabytesToBytes(1)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    @NonNull private final File mFolder;

    public FaviconModel(@NonNull Application application) {
        mFolder = new File(application.getCacheDir(), FOLDER);
    }

    /**
     * Delivers the cached icon of the URL's host (memory first, then the file), or else a letter
     * icon made from the title (or from the host when the title is empty). The work runs on the
     * scheduler the caller subscribes on.
     */
    @NonNull
    public Single<Bitmap> faviconForUrl(@Nullable final String url, @Nullable final String title) {
        return Single.create(new SingleAction<Bitmap>() {
            @Override
            public void onSubscribe(@NonNull SingleSubscriber<Bitmap> subscriber) {
                String host = hostOf(url);
                Bitmap icon = host != null ? cachedIcon(host) : null;
                if (icon == null) {
                    icon = letterIcon(!TextUtils.isEmpty(title) ? title : host);
                }
                subscriber.onItem(icon);
                subscriber.onComplete();
            }
        });
    }

    /**
     * Stores the icon for the URL's host in memory and as a PNG file. Delivers true when the file
     * was written, false when there is nothing to store or the file could not be written.
     */
    @NonNull
    public Single<Boolean> cacheFaviconForUrl(@Nullable final Bitmap favicon,
                                              @Nullable final String url) {
        return Single.create(new SingleAction<Boolean>() {
            @Override
            public void onSubscribe(@NonNull SingleSubscriber<Boolean> subscriber) {
                String host = hostOf(url);
                boolean written = false;
                if (favicon != null && host != null) {
                    synchronized (sMemoryCache) {
                        sMemoryCache.put(host, favicon);
                    }
                    written = writeIcon(host, favicon);
                }
                subscriber.onItem(written);
                subscriber.onComplete();
            }
        });
    }

    /**
     * The lower-case host of the URL; an address typed without a scheme ("www.example.com") is
     * read as http. Null when there is none.
     */
    @Nullable
    private static String hostOf(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            host = Uri.parse("http://" + url).getHost();
        }
        return TextUtils.isEmpty(host) ? null : host.toLowerCase(Locale.ROOT);
    }

    @NonNull
    private File iconFile(@NonNull String host) {
        return new File(mFolder, host + ".png");
    }

    @Nullable
    private Bitmap cachedIcon(@NonNull String host) {
        synchronized (sMemoryCache) {
            Bitmap icon = sMemoryCache.get(host);
            if (icon != null) {
                return icon;
            }
        }
        File file = iconFile(host);
        if (!file.exists()) {
            return null;
        }
        Bitmap icon = BitmapFactory.decodeFile(file.getPath());
        if (icon != null) {
            synchronized (sMemoryCache) {
                sMemoryCache.put(host, icon);
            }
        }
        return icon;
    }

    private boolean writeIcon(@NonNull String host, @NonNull Bitmap icon) {
        if (!mFolder.exists() && !mFolder.mkdirs()) {
            Log.e(TAG, "Cannot create " + mFolder);
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(iconFile(host));
            return icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "Cannot write the favicon of " + host, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * A square icon with the first letter of text (upper case) in white on a colour chosen from
     * the text, so the same title always gets the same colour; "?" when text is empty.
     */
    @NonNull
    private static Bitmap letterIcon(@Nullable String text) {
        String trimmed = text == null ? "" : text.trim();
        String letter = trimmed.isEmpty() ? "?"
                : new String(Character.toChars(trimmed.codePointAt(0))).toUpperCase(Locale.getDefault());
        float[] hsv = {(trimmed.hashCode() & 0x7fffffff) % 360, 0.55f, 0.8f};

        Bitmap icon = Bitmap.createBitmap(LETTER_ICON_SIZE, LETTER_ICON_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        canvas.drawColor(Color.HSVToColor(hsv));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(LETTER_ICON_SIZE * 0.6f);
        float baseline = LETTER_ICON_SIZE / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(letter, LETTER_ICON_SIZE / 2f, baseline, paint);
        return icon;
    }
}
