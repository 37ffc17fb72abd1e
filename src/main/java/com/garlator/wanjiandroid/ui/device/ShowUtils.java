/*
 * Reports display facts: the physical diagonal in inches, density dpi and multitouch support.
 * getScreenInches builds on getRealScreenSize, which starts from the window's display metrics and
 * then replaces them with the full panel size on API levels that allow it.
 */
package com.garlator.wanjiandroid.ui.device;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

public class ShowUtils {

	public static double getScreenInches(Activity activity) {

		Point realPoint = getRealScreenSize(activity);

		// Pixels over dots per inch give inches per axis, and the diagonal follows by Pythagoras;
		// e.g. 1080 px at 360 xdpi and 1920 px at 480 ydpi give 3 and 4 inches, so 5.
		double x = Math.pow(realPoint.x
				/ Resources.getSystem().getDisplayMetrics().xdpi, 2);
		double y = Math.pow(realPoint.y
				/ Resources.getSystem().getDisplayMetrics().ydpi, 2);
		double screenInches = Math.sqrt(x + y);

		return screenInches;
	}

	public static int getDensityDpi() {

		return Resources.getSystem().getDisplayMetrics().densityDpi;
	}
	
	public static boolean hasMultiTouch(Context ctx){
	  return ctx.getPackageManager().hasSystemFeature(
	            PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
	}

	public static Point getRealScreenSize(Activity activity) {

		// 1. Below code get approx. screen resolution
		Point mPoint = new Point();
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		mPoint.x = dm.widthPixels;
		mPoint.y = dm.heightPixels;

		// 2. More Accurate Calculation
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// On API 14 to 16 the raw getters are reached by reflection; if lookup or invocation
			// throws, the error is swallowed and the metrics values stay.
			try {
				int rawWidth = (Integer) Display.class
						.getMethod("getRawWidth", new Class[0]).invoke(display,
								new Object[0]);
				int rawHeight = (Integer) Display.class
						.getMethod("getRawHeight", new Class[0]).invoke(
								display, new Object[0]);
				mPoint.x = rawWidth;
				mPoint.y = rawHeight;
			} catch (Exception e) {
			}
		}

		// From API 17 getRealSize fills the point in place, replacing the earlier values.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// use new API
			display.getRealSize(mPoint);
		}

		return mPoint;
	}

}
