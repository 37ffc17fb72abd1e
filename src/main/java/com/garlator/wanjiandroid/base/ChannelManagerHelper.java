/*
 * Resolves the distribution channel name by checking three sources in order: a static in-memory
 * cache, the default SharedPreferences, and an entry name inside the installed APK's META-INF
 * folder. A value found in the APK is written back to preferences with version marker 4, and the
 * stored value is only used when that marker is 4. If every source is empty, the literal "default"
 * is returned without being cached or stored, so later calls repeat the preference read and the
 * APK scan.
 */
package com.garlator.wanjiandroid.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelManagerHelper {
    private static final String CHANNEL_KEY = "wjchannel";
    private static final String CHANNEL_VERSION_KEY = "channel_version";
    /**
     * Empty means not yet resolved. Once non-empty, it is returned on every later call for the
     * life of the process.
     */
    private static String cachedChannel = "";

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int versionCode = prefs.getInt(CHANNEL_VERSION_KEY, -1);
        String storedChannel = (versionCode != -1 && 4 == versionCode)
                ? prefs.getString(CHANNEL_KEY, "") : "";
        cachedChannel = storedChannel;
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        String channelFromFile = readChannelFromApk(context, CHANNEL_KEY);
        cachedChannel = channelFromFile;
        if (!TextUtils.isEmpty(channelFromFile)) {
            saveChannel(context, channelFromFile);
            return channelFromFile;
        }
        return "default";
    }

    /**
     * Takes the first zip entry whose name starts with META-INF/<key> and keeps the text after its
     * first underscore. For example, META-INF/wjchannel_abc splits into META-INF/wjchannel and
     * abc, and the substring from index 19 gives abc; META-INF/wjchannel_a_b gives a_b. A name
     * without an underscore, or one ending in a lone underscore, yields an empty string, since
     * split drops trailing empty pieces.
     */
    private static String readChannelFromApk(Context context, String key) {
        String targetPrefix = "META-INF/" + key;
        String result = "";
        ZipFile zipFile = null;
        try {
            String sourceDir = context.getApplicationInfo().sourceDir;
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (true) {
                if (!entries.hasMoreElements()) {
                    result = "";
                    break;
                }
                String entryName = entries.nextElement().getName();
                if (entryName.startsWith(targetPrefix)) {
                    result = entryName;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure opening or scanning the APK yields an empty channel instead of an
            // exception.
            result = "";
        } finally {
            // Closing in finally releases the zip file even when the scan breaks early or throws.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String[] parts = result.split("_");
        if (parts.length >= 2) {
            result = result.substring(parts[0].length() + 1);
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Performs the same version-gated preference read as getChannel.
     */
    private static String readStoredChannel(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int versionCode = prefs.getInt(CHANNEL_VERSION_KEY, -1);
        return (versionCode != -1 && 4 == versionCode)
                ? prefs.getString(CHANNEL_KEY, "") : "";
    }

    private static void saveChannel(Context context, String channel) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(CHANNEL_KEY, channel);
        // getChannel requires version marker 4 before it uses the stored channel.
        editor.putInt(CHANNEL_VERSION_KEY, 4);
        editor.apply();
    }
}
