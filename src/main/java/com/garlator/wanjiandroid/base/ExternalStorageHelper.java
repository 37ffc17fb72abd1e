/*
 * Resolves app-specific directories on external storage. It falls back to a fixed path under
 * /sdcard when the storage is not mounted or the platform returns no directory. The Context comes
 * through the constructor and is kept for every lookup.
 */
package com.garlator.wanjiandroid.base;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import javax.inject.Singleton;

@Singleton
public class ExternalStorageHelper {
    private Context context;

    public ExternalStorageHelper(Context context) {
        this.context = context;
    }

    private File getCacheDir() {
        return getExternalDir("cache");
    }

    /**
     * For subDir "cache", the mounted case gives the cache folder inside the app's external files
     * directory; otherwise it gives /sdcard/android/data/com.garlator.wanjiandroid/cache. The
     * fallback File is only constructed, not created on disk. null is returned only when an
     * exception occurs before a directory is assigned.
     */
    public final File getExternalDir(String subDir) {
        File result = null;
        try {
            if (isExternalStorageAvailable()) {
                result = context.getExternalFilesDir(subDir);
            }
            if (result == null) {
                String defaultDir = "/sdcard/android/data/com.garlator.wanjiandroid/" + subDir;
                result = new File(defaultDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only the MEDIA_MOUNTED state counts as available; read-only media and any exception report
     * unavailable.
     */
    private static boolean isExternalStorageAvailable() {
        boolean available = false;
        try {
            String state = Environment.getExternalStorageState();
            available = Environment.MEDIA_MOUNTED.equals(state);
        } catch (Exception e) {
            // intentionally ignored
        }
        return available;
    }
}
