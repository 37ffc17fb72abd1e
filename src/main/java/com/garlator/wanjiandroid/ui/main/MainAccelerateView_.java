/*
 * Wraps MainAccelerateView to build its layout, bind its child views and move several of its
 * methods onto other threads. The constructor fills the prefs and activity manager fields while a
 * private notifier is installed, so this view is registered as that notifier's listener.
 * onFinishInflate inflates the layout once and fires the notifier, which runs onViewChanged to
 * bind rocketView and circleView and attach click handlers. The animation and update overrides
 * re-post the superclass call to the main looper, killBackgroundApps runs it on
 * BackgroundExecutor, and startBoost delays it by 500 ms.
 */
package com.garlator.wanjiandroid.ui.main;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.prefs.OtherPref_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainAccelerateView_ extends MainAccelerateView implements OnViewChangedListener {

	/**
	 * Guards onFinishInflate so the layout is inflated and bound only once, even when both build
	 * and the framework call it.
	 */
	private boolean hasInflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
	private Handler handler = new Handler(Looper.getMainLooper());

	public MainAccelerateView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initServices();
	}

	/**
	 * A view created in code never receives the inflater's finish callback, so build calls
	 * onFinishInflate itself.
	 */
	private static MainAccelerateView build(Context context, AttributeSet attrs) {
		MainAccelerateView_ view = new MainAccelerateView_(context, attrs);
		view.onFinishInflate();
		return view;
	}

	private void initServices() {
    	 // The swap makes the registration below attach to this view's own notifier, and restoring
    	 // the previous notifier afterwards leaves any view being built around this one
    	 // unaffected.
    	 OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    	 this.prefs = new OtherPref_(this.getContext());
    	 OnViewChangedNotifier.registerOnViewChangedListener(this);
    	 this.activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
    	 OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

    @Override
	public final void animateToPercent(final int percent) {
		// Posting lets callers on any thread, such as the background kill task, drive the
		// animation; the superclass call runs later on the main thread, after this method has
		// returned.
		handler.post(new Runnable() {

            @Override
			public void run() {
				MainAccelerateView_.super.animateToPercent(percent);
            }

		});
	}

    @Override
	public final void animateBackgroundColor(final int fromColor, final int toColor, final int fromAlpha, final int toAlpha, final int duration) {
		handler.post(new Runnable() {

            @Override
			public void run() {
				MainAccelerateView_.super.animateBackgroundColor(fromColor, toColor, fromAlpha, toAlpha, duration);
            }

		});
	}

    @Override
	public final void killBackgroundApps() {
		// Any throwable from the superclass call is passed to the default uncaught exception
		// handler instead of staying inside the executor thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

			@Override
			public final void execute() {
				try {
					MainAccelerateView_.super.killBackgroundApps();
				} catch (java.lang.Throwable e) {
                	Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                			Thread.currentThread(), e);
				}
			}
		});
    }

	@Override
	public final void startBoost() {
		// The superclass boost starts 500 ms after this call, on the main thread.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				MainAccelerateView_.super.startBoost();
			}

		}, 500L);
	}

	@Override
	public final void animateProgress(final int fromValue, final int toValue) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				MainAccelerateView_.super.animateProgress(fromValue, toValue);
			}

		});
	}

	@Override
	public final void onAnimationFinished() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				MainAccelerateView_.super.onAnimationFinished();
			}

		});
	}

	@Override
	public final void onFinishInflate() {
		if (!hasInflated) {
			hasInflated = true;
			inflate(getContext(), R.layout.main_accelerate_view, this);
			viewChangedNotifier.notifyViewChanged(new HasViews() {
				@Override
				public View findViewById(int id) {
					return MainAccelerateView_.this.findViewById(id);
				}
			});
		}
		// The superclass callback runs on every call, including repeats that skip the inflate.
		super.onFinishInflate();
	}

	@Override
	public final void onViewChanged(HasViews hasViews) {
		// findViewById returns null for an id missing from the layout, so click listeners are
		// attached only to views that exist.
		rocketView = (Rocket3dView) hasViews.findViewById(R.id.rocketView);
		circleView = (MainAccelerateCircleView) hasViews.findViewById(R.id.circleView);
		View _tvKillApp = hasViews.findViewById(R.id.tvKillApp);
		if (_tvKillApp != null) {
			_tvKillApp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MainAccelerateView_.this.openKillAppGrid();
				}
			});
		}
		if (rocketView != null) {
			rocketView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MainAccelerateView_.this.boostMemory();
				}
			});
		}
	}

	@Override
	public final void settleToPercent(final int percent) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				MainAccelerateView_.super.settleToPercent(percent);
			}

		});
	}

	@Override
	public final void updateBackground(final int red) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				MainAccelerateView_.super.updateBackground(red);
			}

		});
	}


}
