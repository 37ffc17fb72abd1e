/*
 * Shows an estimate of remaining battery time as animated hour and minute counters, plus the
 * charge level. refreshTime computes the estimate from capacity, level and device state and passes
 * it to setRemainHours, which animates from the last values shown; showLevel and updateLevel
 * refresh the level text and circle. The animating flag is set when an animation starts and
 * cleared when the minute animator ends; it gates the refreshes from the battery receiver, the
 * brightness observer, the bus and the measure button. The host must pair register with
 * unregister.
 */
package com.garlator.wanjiandroid.ui.battery;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.garlator.wanjiandroid.base.BatteryUtils;
import com.garlator.wanjiandroid.base.BatteryUtils.BatteryInfo;
import com.garlator.wanjiandroid.base.DeviceUtils;
import com.garlator.wanjiandroid.otto.event.BatteryMonitorEvent;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.ui.base.views.AnimateTextView;

import javax.inject.Inject;
import javax.inject.Named;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.apache.log4j.Logger;

@EViewGroup(R.layout.battery_time_view)
public class BatteryTimeView extends LinearLayout{

	
	@ViewById
	AnimateTextView tvHour,tvMinute;

	@ViewById
	BatteryTimeCircleView batteryCircleView;
	@ViewById
	Button btnMeasure;
	@ViewById
	LinearLayout llTopRemainLevel,llMidRemainLevel;
	@ViewById
	TextView tvTopRemainLevel,tvMidRemainLevel;
	@Pref
	OtherPref_ prefs;
	/**
	 * The values the counters show now; setRemainHours animates from them, so resetting them to
	 * zero makes the next update count up from 0.
	 */
	private int lastHour, lastMinute;
	private ObjectAnimator hourAnimator;
	private ObjectAnimator minuteAnimator;
	private static final long animationDuration = 2000;
	Logger logger = Logger.getLogger(this.getClass().getSimpleName());
	@Inject
	BatteryUtils batteryUtils;
	@Inject
	WifiManager wifiManager;
	@Inject
	ConnectivityManager connectivityManager;
	@Inject
	TelephonyManager telephonyManager;
	@Inject
	DeviceUtils deviceUtils;
	@Inject 
	LocationManager locationManager;
	@Inject@Named("any")
	Bus bus;
	private Context context;
	public BatteryTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Injection happens in the constructor, so the view must be created inside a
		// BatteryManageActivity; any other context fails the cast.
		injectDependencies();
	}
	private void setLastTime(int hour, int minute) {
		lastHour = hour;
		lastMinute = minute;
	}

	private void injectDependencies(){
		((BatteryManageActivity)context).getObjectGraph().inject(this);
	}
	private void setupAnimators(){

		// The "number" property makes the animator call the text view's number setter on each
		// frame; setIntValues replaces the 0..100 range before every start.
		hourAnimator = ObjectAnimator.ofInt(tvHour, "number", 0,100);
		hourAnimator.setDuration(animationDuration);

		hourAnimator.setInterpolator(new DecelerateInterpolator());

		minuteAnimator = ObjectAnimator.ofInt(tvMinute, "number", 0,100);
		minuteAnimator.setDuration(animationDuration);

		minuteAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

		// Only the minute animator clears animating; both run for the same two seconds, so its end
		// marks the end of the whole update.
		minuteAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

				animating = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
	}

	@AfterViews
	public final void init() {
		brightObserver = new BrightContentObserver(new Handler());
		batteryReceiver = new BatteryChangeReceiver();
		setupAnimators();
		setLastTime(0, 0);
		refreshTime();
	}
	boolean animating;
	@UiThread
	public void setRemainHours(double remainHours) {
		int hours = (int) remainHours;
		// Example: 6.84 hours gives hours 6 and minutes (int)(0.84*60) = 50; the fraction of a
		// minute is dropped.
		int minutes = (int) ((remainHours - hours) * 60);

		// An unchanged estimate starts no animation and leaves animating false, so later events
		// can still refresh.
		if (lastHour != hours || lastMinute != minutes) {
			hourAnimator.setIntValues(lastHour, hours);
			minuteAnimator.setIntValues(lastMinute, minutes);
			setLastTime(hours, minutes);
			animating = true;
			hourAnimator.start();
			minuteAnimator.start();
		}
	}
	private int level;
	@UiThread
	void showLevel(int level) {
		// Only updateLevel writes this.level, so the comparison is against the level of the last
		// circle update, not the last text shown.
		if(this.level != level){
			if (level <= 60) {
				llTopRemainLevel.setVisibility(View.VISIBLE);
				llMidRemainLevel.setVisibility(View.GONE);
				tvTopRemainLevel.setText(String.valueOf(level));
			} else {
				llTopRemainLevel.setVisibility(View.GONE);
				llMidRemainLevel.setVisibility(View.VISIBLE);
				tvMidRemainLevel.setText(String.valueOf(level));
			}
		}
	}
	@UiThread(delay=500L)
	public void updateLevel(){
		// Reads the battery again after the 500 ms delay instead of reusing the caller's value.
		level =  this.batteryUtils.getBatteryInfo().level;
		batteryCircleView.setLevel(level);
	}
	private BatteryChangeReceiver batteryReceiver;

	private BrightContentObserver brightObserver;

	/**
	 * The receiver and observer are created in init, so register needs the views to be bound
	 * first.
	 */
	public final void register(){
		bus.register(this);
		context.registerReceiver(batteryReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		context.getContentResolver().registerContentObserver(
				Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true,
				brightObserver);
	}
	/**
	 * Must follow a matching register, since unregisterReceiver throws IllegalArgumentException
	 * for a receiver that is not registered.
	 */
	public final void unregister(){
		bus.unregister(this);
		context.getContentResolver().unregisterContentObserver(
				brightObserver);
		context.unregisterReceiver(batteryReceiver);
	}
	private class BatteryChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context receiverContext, Intent intent) {
			if (!animating) {
				refreshTime();
			}
		}
	}

	private class BrightContentObserver extends ContentObserver {

		public BrightContentObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			if (!animating) {
				refreshTime();
			}
		}
	}
	@Background
	public void refreshTime() {

		BatteryInfo info = this.batteryUtils.getBatteryInfo();
		showLevel(info.level);
		// base running time in hours for a full battery, by capacity
		int totalTime;
		int capacity = this.batteryUtils.getBatteryCapacity();
		// Example: capacity 2800 gives 10 hours. A capacity of zero or below fails the first test
		// and lands in the 8-hour branch.
		if (capacity > 0 && capacity < 1500) {
			totalTime = 7;
		} else if (capacity < 2000) {
			totalTime = 8;
		} else if (capacity < 2500) {
			totalTime = 9;
		} else if (capacity < 3000) {
			totalTime = 10;
		} else if (capacity < 3500) {
			totalTime = 12;
		} else {
			totalTime = 15;
		}
		logger.debug("totalTime " + totalTime);
		// The estimate scales linearly with charge: 10 hours at level 80 gives 8.0. Then each
		// factor below multiplies in; Wi-Fi on gives 7.6, and GPS on as well gives 6.84.
		double remain = totalTime * info.level * 0.01;
		// Each check has its own try, so a check that fails leaves remain unchanged and the later
		// checks still apply.
		try {
			if (wifiManager.isWifiEnabled()) {
				remain *= 0.95;
				logger.debug("wifi enable");
			}
		} catch (Exception ex) {

		}
		try {
			if (telephonyManager.getDataState() > TelephonyManager.DATA_DISCONNECTED) {
				remain *= 0.92;
				logger.debug("mobile data enable");
			}
		} catch (Exception ex) {

		}
		try {
			if (deviceUtils.isAirplaneModeOn()) {
				remain *= 1.1;
				logger.debug("airplane Enable");
			}
		} catch (Exception ex) {

		}
		try {
			if (DeviceUtils.isBluetoothEnabled()) {
				remain *= 0.97;
				logger.debug("bluetoothE Enable");
			}
		} catch (Exception ex) {

		}
		try {
			if (deviceUtils.isGpsEnabled()) {
				remain *= 0.9;
				logger.debug("gps Enable");
			}
		} catch (Exception ex) {

		}
		// This check is outside any try, so an exception here ends the refresh before
		// setRemainHours.
		if(!deviceUtils.isAutoBrightnessEnabled()){
			// brightness 0..255 split into steps of 25.5
			int percent = (int)(deviceUtils.getScreenBrightness()/25.5);
			// Example: brightness 128 gives step 5 and factor 0.99, and 255 gives step 10 and
			// factor 0.9. A step outside 0..10 matches no case and leaves remain unchanged.
			switch(percent){
			case 0:
				remain *= 1.1;
				break;
			case 1:
				remain *= 1.06;
				break;
			case 2:
				remain *= 1.04;
				break;
			case 3:
				remain *= 1.02;
				break;
			case 4:
				remain *= 1.01;
				break;
			case 5:
				remain *= 0.99;
				break;
			case 6:
				remain *= 0.98;
				break;
			case 7:
				remain *= 0.96;
				break;
			case 8:
				remain *= 0.94;
				break;
			case 9:
			case 10:
				remain *= 0.9;
				break;
			}
		}
		// bonus for an acceleration done within the last 30 minutes
		long last = prefs.accelerateLastTime().get();
		// 30*60*1000 is 1,800,000 ms; a stored rate of 20 raises the estimate by 20%. A stored
		// time of 0 counts as no acceleration.
		if(last != 0 &&(System.currentTimeMillis() - last <=30*60*1000)){
			remain *= 1 + prefs.accelerateBatteryRate().get() * 0.01;
		}
		setRemainHours(remain);
		// level still holds the value from the last updateLevel, so the circle is redrawn only
		// when the charge changed since then.
		if (info.level != level) {
			updateLevel();
		}

	}

	@Click(R.id.btnMeasure)
	public final void onMeasureClick() {
		if (!animating) {
			// Resetting to 0:00 forces an animation from zero even when the estimate is unchanged,
			// unless the estimate itself comes to 0:00.
			setLastTime(0, 0);
			refreshTime();
		}
	}

	@Subscribe
	public void networkChangeEvent(BatteryMonitorEvent event) {
		if (!animating) {
			refreshTime();
		}
	}
}
