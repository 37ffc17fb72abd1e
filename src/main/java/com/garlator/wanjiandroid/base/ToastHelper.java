package com.garlator.wanjiandroid.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.asdj.afjiasdf.R;

/**
 * Shows toasts from a message string or a string resource. All calls share one Toast.
 */
public class ToastHelper {
	/**
	 * Created on the first call and reused afterwards, so a new message replaces the current text
	 * instead of queuing another toast. The duration passed on that first call is the one that
	 * stays.
	 */
	private static Toast toast = null;
	public static void showShortToast(int msgRes,Context context) {
		showToastInternal(null, msgRes, Toast.LENGTH_SHORT,context);
	}	
	public static void showLong(int msgRes, Context context) {
		showToastInternal(null, msgRes, Toast.LENGTH_LONG, context);
	}
	public static void showAccessibilityUnsupportedToast(Context context) {
		showToastInternal(null, R.string.killapp_nonsupport_accessibility, Toast.LENGTH_LONG,context);
	}
	private static void showToastInternal(String msg, int msgRes, int duration, 
			Context context) {
		// -1 marks "no resource". With no text and no resource there is nothing to show.
		if (TextUtils.isEmpty(msg) && msgRes == -1) {
			return;
		}
		// A non-empty text wins over the resource id.
		if (TextUtils.isEmpty(msg)) {
			msg = context.getResources().getString(msgRes);
		}
		if (toast == null) {
			toast = Toast.makeText(context, msg, duration);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}
	public static void showShortToast(String msg,Context context) {
		showToastInternal(msg, -1, Toast.LENGTH_SHORT,context);
	}
	private static void showLongToast(String msg, Context context) {
		showToastInternal(msg, -1, Toast.LENGTH_LONG,context);
	}
	
}
