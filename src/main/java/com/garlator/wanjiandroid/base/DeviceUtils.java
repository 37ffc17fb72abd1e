/*
 * Reports device state: free and total bytes for external storage, a removable SD card and the
 * internal data partition, plus flags for airplane mode, Bluetooth, GPS, screen brightness and
 * camera flash. Storage paths come from Environment or from reflection on StorageManager's volume
 * list. Each size is a block count from StatFsExt multiplied by its block size. Static methods
 * take a Context argument, while instance methods depend on the injected context and
 * locationManager fields being set first. Most failures become -1, false or 0 rather than
 * exceptions.
 */
package com.garlator.wanjiandroid.base;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceUtils {
    @Inject
    Context context;
    @Inject
    LocationManager locationManager;

    public DeviceUtils() {
    }

    /**
     * Returns -1 when no external path is found or anything fails, including Errors, since
     * Throwable is caught. Sizes are computed as long: 1,000,000 available blocks of 4096 bytes
     * give 4,096,000,000, which would overflow an int.
     */
    public static long getExternalFreeSize(Context context) {
        long freeSize = -1L;
        try {
            String externalPath = getExternalStoragePath(context);
            if (!TextUtils.isEmpty(externalPath)) {
                File extDir = new File(externalPath);
                StatFsExt stat = new StatFsExt(extDir.getAbsolutePath());
                long availableBlocks = stat.getAvailableBlocks();
                long blockSize = stat.getBlockSize();
                freeSize = availableBlocks * blockSize;
            }
        } catch (Throwable e) {
            // intentionally ignored
        }
        return freeSize;
    }

    /**
     * Same as getExternalFreeSize but with the total block count. Only Exceptions are caught here,
     * so Errors propagate.
     */
    public static long getExternalTotalSize(Context context) {
        long totalSize = -1L;
        try {
            String externalPath = getExternalStoragePath(context);
            if (!TextUtils.isEmpty(externalPath)) {
                File extDir = new File(externalPath);
                StatFsExt stat = new StatFsExt(extDir.getAbsolutePath());
                long totalBlocks = stat.getBlockCount();
                long blockSize = stat.getBlockSize();
                totalSize = totalBlocks * blockSize;
            }
        } catch (Exception e) {
            // intentionally ignored
        }
        return totalSize;
    }

    /**
     * There is no try/catch, so a failure in StatFsExt propagates to the caller instead of
     * returning -1.
     */
    public static long getDataFreeSize() {
        StatFsExt stat = new StatFsExt(Environment.getDataDirectory().getAbsolutePath());
        long availableBlocks = stat.getAvailableBlocks();
        long blockSize = stat.getBlockSize();
        return availableBlocks * blockSize;
    }

    public static long getDataTotalSize() {
        StatFsExt stat = new StatFsExt(Environment.getDataDirectory().getAbsolutePath());
        long totalBlocks = stat.getBlockCount();
        long blockSize = stat.getBlockSize();
        return totalBlocks * blockSize;
    }

    /**
     * The SD card is the first removable volume, and the result is -1 when there is none.
     * getSdCardPath runs outside the try, so a runtime exception from its reflection reaches the
     * caller.
     */
    public static long getSdCardFreeSize(Context context) {
        String sdCardPath = getSdCardPath(context);
        if (!TextUtils.isEmpty(sdCardPath)) {
            try {
                StatFsExt stat = new StatFsExt(sdCardPath);
                long availableBlocks = stat.getAvailableBlocks();
                long blockSize = stat.getBlockSize();
                return availableBlocks * blockSize;
            } catch (Exception e) {
                // intentionally ignored
            }
        }
        return -1L;
    }

    public static long getSdCardTotalSize(Context context) {
        String sdCardPath = getSdCardPath(context);
        if (!TextUtils.isEmpty(sdCardPath)) {
            try {
                StatFsExt stat = new StatFsExt(sdCardPath);
                long totalBlocks = stat.getBlockCount();
                long blockSize = stat.getBlockSize();
                return totalBlocks * blockSize;
            } catch (Exception e) {
                // intentionally ignored
            }
        }
        return -1L;
    }

    private static String getSdCardPath(Context context) {
        return findStorageVolumePath(context, true);
    }

    /**
     * A mounted primary external storage wins. Otherwise the first non-removable volume from the
     * volume list is used, and null means neither was found.
     */
    private static String getExternalStoragePath(Context context) {
        String path;
        if (isExternalStorageMounted()) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            try {
                path = findStorageVolumePath(context, false);
            } catch (Exception e) {
                e.printStackTrace();
                path = null;
            }
        }
        return path;
    }

    /**
     * Walks the getVolumeList result in order and returns the path of the first volume whose
     * isRemovable equals isSdCard. So true finds a removable card and false a built-in volume.
     * Returns null when no volume matches or one of the four caught reflection exceptions occurs;
     * other runtime exceptions, such as a failed cast, propagate.
     */
    private static String findStorageVolumePath(Context context, boolean isSdCard) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Class<?> volumeClass = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = sm.getClass().getMethod("getVolumeList", new Class[0]);
            Method getPath = volumeClass.getMethod("getPath", new Class[0]);
            Method getIsRemovable = volumeClass.getMethod("isRemovable", new Class[0]);
            
            Object volumes = getVolumeList.invoke(sm, new Object[0]);
            int count = Array.getLength(volumes);
            for (int i = 0; i < count; i++) {
                Object volume = Array.get(volumes, i);
                String mountPath = (String) getPath.invoke(volume, new Object[0]);
                boolean isRemovable = (Boolean) getIsRemovable.invoke(volume, new Object[0]);
                if (isSdCard == isRemovable) {
                    return mountPath;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean hasCameraFlash() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Returns true only when the setting equals 1. A missing setting reads as 0, and any exception
     * gives false.
     */
    public final boolean isAirplaneModeOn() {
        try {
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null adapter means the device has no Bluetooth, and it is reported as disabled.
     */
    public static boolean isBluetoothEnabled() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean isGpsEnabled() {
        try {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns 127 when the setting is absent and 0 when reading it throws. A result of 0 therefore
     * cannot tell a failure apart from the darkest setting.
     */
    public final int getScreenBrightness() {
        try {
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, 127);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A missing setting defaults to manual mode, which reads as false. Unlike the other readers,
     * this method has no try/catch.
     */
    public final boolean isAutoBrightnessEnabled() {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /**
     * Only MEDIA_MOUNTED counts, so a read-only mount is reported as not mounted.
     */
    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
