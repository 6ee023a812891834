package com.jalrano.browser.utils;

import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers: the default download folder, saving a Bundle to the app's files folder and
 * reading it back, and checks on download paths.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /** The public Downloads folder of the shared storage. */
    public static final String DEFAULT_DOWNLOAD_PATH =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

    private FileUtils() {
    }

    /**
     * Writes the bundle, marshalled through a Parcel, to the file name in app.getFilesDir(),
     * replacing an older one.
     */
    public static void writeBundleToStorage(@NonNull Application app, @NonNull Bundle bundle,
                                            @NonNull String name) {
        File file = new File(app.getFilesDir(), name);
        Parcel parcel = Parcel.obtain();
        FileOutputStream out = null;
        try {
            parcel.writeBundle(bundle);
            out = new FileOutputStream(file);
            out.write(parcel.marshall());
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "Unable to write bundle to storage", e);
        } finally {
            parcel.recycle();
            close(out);
        }
    }

    /**
     * Reads back a bundle written by writeBundleToStorage.
     *
     * @return the bundle, or null when the file is missing or cannot be read.
     */
    @Nullable
    public static Bundle readBundleFromStorage(@NonNull Application app, @NonNull String name) {
        File file = new File(app.getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            byte[] data = bytes.toByteArray();
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            return parcel.readBundle(app.getClassLoader());
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Unable to read bundle from storage", e);
            return null;
        } finally {
            parcel.recycle();
            close(in);
        }
    }

    /**
     * Deletes the file written by writeBundleToStorage, if any.
     */
    public static void deleteBundleInStorage(@NonNull Application app, @NonNull String name) {
        File file = new File(app.getFilesDir(), name);
        if (file.exists() && !file.delete()) {
            Log.e(TAG, "Unable to delete bundle file " + name);
        }
    }

    public static long megabytesToBytes(long megaBytes) {
        return megaBytes * 1024 * 1024;
    }

    /**
     * Makes sure the path starts and ends with '/': "sdcard/Download" becomes
     * "/sdcard/Download/"; an empty path becomes "/".
     */
    @NonNull
    public static String addNecessarySlashes(@Nullable String originalPath) {
        if (originalPath == null || originalPath.isEmpty()) {
            return "/";
        }
        String path = originalPath;
        if (path.charAt(0) != '/') {
            path = '/' + path;
        }
        if (path.charAt(path.length() - 1) != '/') {
            path = path + '/';
        }
        return path;
    }

    /**
     * @return true when directory is an existing folder in which a test file can be created and
     * written (the test file is deleted again).
     */
    public static boolean isWriteAccessAvailable(@Nullable String directory) {
        if (directory == null || directory.isEmpty()) {
            return false;
        }
        File dir = new File(directory);
        if (!dir.isDirectory()) {
            return false;
        }
        File test = new File(dir, ".write_test_" + System.nanoTime());
        FileOutputStream out = null;
        try {
            if (!test.createNewFile()) {
                return false;
            }
            out = new FileOutputStream(test);
            out.write(0);
            out.flush();
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        } finally {
            close(out);
            test.delete();
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
