/*
 * Reads device, system and memory facts for the rest of the app. Static methods take what they
 * need as arguments. Instance methods use the Context from the constructor and the injected system
 * services. Four device identifiers are joined and passed through Md5Helper to form one device
 * hash, which is also used as the client id. Most readers catch every exception and fall back to
 * an empty string or false instead of throwing.
 */
package com.garlator.wanjiandroid.base;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PointF;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OSHelper {
	@Inject
	TelephonyManager telephonyManager;
	@Inject
	WifiManager wifiManager;
	@Inject
	Md5Helper md5Helper;
	@Inject
	ActivityManager activityManager;
	@Inject
	public OSHelper(Context context) {
		this.context = context;
	}

	Context context;

	/**
	 * Asks the package manager which activity handles MAIN with the HOME category among
	 * default-matching activities, and returns that activity's package.
	 */
	public static String getHomePackageName(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		PackageManager manager = context.getPackageManager();
		ResolveInfo resolveInfo = manager
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return resolveInfo.activityInfo.packageName;
	}

	/**
	 * Matches on the service's full class name. Only the first 300 running services the system
	 * reports are checked.
	 */
	public static boolean isServiceRunning(String serviceName, Context ctx) {
		boolean running = false;
		ActivityManager activityManager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningServiceInfo> service = activityManager
				.getRunningServices(300);
		for (RunningServiceInfo info : service) {
			if (info.service.getClassName().equals(serviceName)) {
				running = true;
				break;
			}
		}
		return running;
	}

	/**
	 * Joins language and country with a dash. For example, English in the US gives "en-US"; a
	 * locale with no country gives "en-".
	 */
	public static String getLocaleString() {
		String lan = "";
		try {
			lan = Locale.getDefault().getLanguage() + "-"
					+ Locale.getDefault().getCountry();
		} catch (Exception e) {
		}
		return lan;
	}

	/**
	 * Only the two listed su paths are checked. Any exception while checking leaves the result
	 * false.
	 */
	public static boolean isRooted() {
		boolean rooted = false;
		try {
			boolean flag = new File("/system/bin/su").exists();
			if (!flag) {
				flag = new File("/system/xbin/su").exists();
			}
			if (flag) {
				rooted = true;
			}
		} catch (Exception e) {
		}
		return rooted;
	}

	// Reads /proc/version and cuts it after the first word following "version ".
	public static String getKernelVersion() {
		String kernelVersion = "";
		BufferedReader bufferedReader = null;
		try {
			// For example, "Linux version 3.4.0 (build...)" becomes "Linux version" followed by
			// two spaces and "3.4.0", because the kept prefix already ends in a space. If nothing
			// follows the version with a space, the substring call throws, and the catch leaves
			// the result empty.
			String osVersionInfo = "";
			java.lang.Process process = Runtime.getRuntime().exec(
					"cat /proc/version");
			bufferedReader = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			String line = "";
			while ((line = bufferedReader.readLine()) != null) {
				osVersionInfo += line;
			}
			if (osVersionInfo != "") {
				int beginIndex = osVersionInfo.indexOf("version ");
				int endIndex = beginIndex + "version ".length();
				String rest = osVersionInfo.substring(endIndex);
				int index = rest.indexOf(" ");
				kernelVersion = osVersionInfo.substring(0, endIndex)
						+ " " + rest.substring(0, index);
			}
		} catch (Exception e) {
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return kernelVersion;
	}

	/**
	 * Returns an empty string when the device has no Bluetooth adapter.
	 */
	private static String getBluetoothAddress() {
		String address = "";
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter != null) {
				address = adapter.getAddress();
			}
		} catch (Exception e) {
		}
		return address;
	}

	/**
	 * A null from Settings is turned into an empty string so it adds nothing to the hash input.
	 */
	private String getAndroidId() {
		String id = "";
		try {
			id = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (id == null) {
				id = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	public final String getDeviceId() {
		String id = "";
		try {
			// getDeviceId is called twice: once for the null check and once for the value.
			id = telephonyManager.getDeviceId() == null ? "" : telephonyManager
					.getDeviceId();
		} catch (Exception e) {
		}
		return id;
	}

	public final String getWifiMacAddress() {
		String id = "";
		try {
			WifiInfo wifiinfo = wifiManager.getConnectionInfo();
			if (wifiinfo != null) {
				id = wifiinfo.getMacAddress();
			}
		} catch (Exception e) {
		}
		return id;
	}

	public final String getDeviceHash() {
		// The order of the parts sets the hash input, so reordering them changes every device's
		// hash. An empty part adds nothing, but a null MAC address appends the text "null".
		String input = getDeviceId() + getBluetoothAddress()
				+ getWifiMacAddress() + getAndroidId();
		return md5Helper.hashString(input);
	}

	/**
	 * The id the config server knows this device by: its device hash.
	 */
	public final String getClientId() {
		return getDeviceHash();
	}

	// x holds the total memory, y the available memory, both in bytes; null if /proc/meminfo can't be read.
	public final PointF getMemory() {
		PointF p = null;
		MemoryInfo mi = new MemoryInfo();
		activityManager.getMemoryInfo(mi);
		p = new PointF();
		// MemoryInfo.totalMem only exists from Jelly Bean on, so older releases read the total
		// from /proc/meminfo instead.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			RandomAccessFile reader = null;
			String load;
			long totalM = 0;
			try {
				reader = new RandomAccessFile("/proc/meminfo", "r");
				load = reader.readLine();
				while (load != null) {
					if (load.contains("MemTotal")) {
						// A line such as "MemTotal: 2048000 kB" splits into parts whose second
						// entry, 2048000, is the size in kB.
						String[] parts = load.split("\\s+");
						if (parts.length >= 2) {
							totalM = Long.parseLong(parts[1]);
							if (load.contains("MemTotal")) {
								break;
							}
						}
					}
					load = reader.readLine();
				}
				// Converts kB to bytes: 2048000 * 1024 = 2097152000. If no MemTotal line is found,
				// x stays 0.
				p.x = totalM*1024;
				p.y = mi.availMem;
			} catch (Exception e) {
				e.printStackTrace();
				p = null;
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			p.x = mi.totalMem;
			p.y = mi.availMem;
		}
		return p;
	}
}
