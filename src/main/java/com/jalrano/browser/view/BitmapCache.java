/*
 * Memory cache of bitmaps keyed by file path, with a budget of one megabyte of pixel bytes, plus
 * lazy loading from disk. getCacheBitmap returns a Single that checks the cache, decodes the file
 * on a miss and caches that decode, then emits a padded copy or null. Reads and writes lock on the
 * LruCache object itself.
 */
package com.jalrano.browser.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.LruCache;

import com.anthonycr.bonsai.Single;
import com.anthonycr.bonsai.SingleAction;
import com.anthonycr.bonsai.SingleSubscriber;
import com.jalrano.browser.utils.FileUtils;
import com.jalrano.browser.utils.Utils;

public class BitmapCache {
    private static BitmapCache instance;
    /**
     * sizeOf counts pixel bytes, so the budget is in bytes: a 64x64 ARGB_8888 bitmap counts 16384
     * bytes toward it, and the least recently used entries are evicted once it is exceeded.
     */
    private LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>((int) FileUtils.megabytesToBytes(1L)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private BitmapFactory.Options loaderOptions = new BitmapFactory.Options();

    /**
     * Creates the instance on the first call and returns that same one afterwards; the public
     * constructor still allows separate instances, each with its own cache.
     */
    public static BitmapCache getInstance(){
        if (instance == null){
            instance = new BitmapCache();
            return instance;
        }else {
            return instance;
        }
    }

    public BitmapCache() {

    }

    /* 将bitmap加入LRUCache中 */
    public void addBitmapToMemCache(String key, Bitmap bitmap) {
        // Empty keys and null bitmaps are skipped; putting an existing key replaces its bitmap.
        if (!TextUtils.isEmpty(key) && null != bitmap) {
            synchronized (bitmapCache) {
                bitmapCache.put(key,bitmap);
            }
        }
    }

    /* 从Cache中获取Bitmap */
    public Bitmap getBitmapFromMemCache(String key) {
        // An empty or null key returns null without touching the cache.
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            synchronized (bitmapCache) {
                return bitmapCache.get(key);
            }
        }
    }

    /* 获取bitmap，没有的话使用BitmapFactory进行加载，同时加载后的bitmap进行缓存 */
    public Single<Bitmap> getCacheBitmap(final String path) {
        return Single.create(new SingleAction<Bitmap>() {
            @Override
            public void onSubscribe(@NonNull SingleSubscriber<Bitmap> subscriber) {
                // The cache holds the unpadded bitmap, so padFavicon runs on every emission,
                // whether the bitmap came from the cache or from disk.
                Bitmap bitmap = getBitmapFromMemCache(path);

                if (bitmap == null) {
                    // decodeFile returns null for a missing or unreadable file; that null is not
                    // cached, so the next subscription tries the decode again.
                    bitmap = BitmapFactory.decodeFile(path, loaderOptions);
                    if (bitmap != null) {
                        addBitmapToMemCache(path, bitmap);
                    }
                }

                if (bitmap != null) {
                    subscriber.onItem(Utils.padFavicon(bitmap));
                    subscriber.onComplete();
                } else {
                    // A failed load completes with a null item rather than an error, so
                    // subscribers must handle null.
                    subscriber.onItem(null);
                    subscriber.onComplete();
                }
            }
        });
    }
}
