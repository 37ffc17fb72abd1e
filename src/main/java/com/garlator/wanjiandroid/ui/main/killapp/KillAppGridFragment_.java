/*
 * Wraps KillAppGridFragment so that its scan, load and kill methods run on a background executor,
 * while its view-updating methods run on the main thread, some after a fixed delay. Creation
 * follows a fixed order: onCreate installs services and registers for view callbacks, and
 * onCreateView takes or inflates the root view. onViewCreated then fires onViewChanged, which
 * binds the view fields, attaches click handlers and finally calls initViews. Instances come from
 * builder().
 */
package com.garlator.wanjiandroid.ui.main.killapp;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.prefs.OtherPref_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.BackgroundExecutor.Task;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KillAppGridFragment_ extends KillAppGridFragment implements HasViews, OnViewChangedListener {

	/**
	 * Root view kept between onCreateView and onDestroyView; findViewById searches only inside it.
	 */
	private View rootView;

	public static KillAppGridFragment_$FragmentBuilder_ builder() {
		return new KillAppGridFragment_$FragmentBuilder_();
	}

	private void initServices() {
		// Needs getActivity(), so it runs from onCreate, when the fragment is already attached.
		super.prefs = new OtherPref_(this.getActivity());
		// Registers with whichever notifier is current, which onCreate makes this fragment's own.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.activityManager = (ActivityManager) this.getActivity().getSystemService(Context.ACTIVITY_SERVICE);

	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each lookup goes through findViewById below, so an id missing from the layout leaves its
		// field null.
		this.appIcon = ((ImageView) hasViews.findViewById(R.id.ivIcon));
		this.selectCheckBox = ((CheckBox) hasViews.findViewById(R.id.cbSelectCheck));
		this.selectText = ((TextView) hasViews.findViewById(R.id.tvSelectText));
		this.loadingProgress = ((ProgressBar) hasViews.findViewById(R.id.pbLoading));
		this.tipLayout = ((LinearLayout) hasViews.findViewById(R.id.llTipLayout));
		this.appBarLayout = ((AppBarLayout) hasViews.findViewById(R.id.appBarLayout));
		this.stateLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlState));
		this.killAppButton = ((TextView) hasViews.findViewById(R.id.btnKillApp));
		this.recyclerView = ((RecyclerView) hasViews.findViewById(R.id.rvAppGrid));
		this.tipText = ((TextView) hasViews.findViewById(R.id.tvTip));
		this.memOccupiedText = ((TextView) hasViews.findViewById(R.id.tvMemOccupied));

		// Both clickable views are null-checked and route to the same onViewClicked, which
		// receives the clicked view.
		if (this.killAppButton != null) {
			killAppButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					KillAppGridFragment_.this.onViewClicked(view);
				}
			});
		}
		if (this.selectCheckBox != null) {
			selectCheckBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					KillAppGridFragment_.this.onViewClicked(view);
				}
			});
		}
		// Runs last so initViews sees every field already bound.
		initViews();
	}

	@Override
	public void loadAppsInBackground() {
		// Runs the parent's loading off the main thread; any throwable goes to the default
		// uncaught handler instead of vanishing inside the executor.
		BackgroundExecutor.execute(new Task("", 0, "") {
			public void execute() {
				try {
					KillAppGridFragment_.super.loadAppsInBackground();
				} catch (Throwable exception) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
				}
			}
		});
	}

	@Override
	public void updateViewsOnUi() {
		// Posting to the main looper lets background tasks request view updates.
		handler.post(new Runnable() {
			public void run() {
				KillAppGridFragment_.super.updateViewsOnUi();
			}
		});
	}
	/**
	 * Bound to the main looper whatever thread creates the fragment.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void showLoadingDelayed() {
		// The parent's showLoadingDelayed runs on the main thread half a second after the call.
		handler.postDelayed(new Runnable() {
			public void run() {
				KillAppGridFragment_.super.showLoadingDelayed();
			}
		}, 500L);
	}

	@Override
	public void scanAppsInBackground() {
		// The second Task argument is a delay, so the scan starts about 4000 ms after the call
		// rather than at once.
		BackgroundExecutor.execute(new Task("", 4000, "") {
			public void execute() {
				try {
					KillAppGridFragment_.super.scanAppsInBackground();
				} catch (Throwable exception) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
				}
			}
		});
	}

	@Override
	public void hideLoading() {
		handler.post(new Runnable() {
			public void run() {
				KillAppGridFragment_.super.hideLoading();
			}
		});
	}

	@Override
	public void showResult() {
		handler.post(new Runnable() {
			public void run() {
				KillAppGridFragment_.super.showResult();
			}
		});
	}

	@Override
	public void killAppsInBackground() {
		BackgroundExecutor.execute(new Task("", 0, "") {
			public void execute() {
				try {
					KillAppGridFragment_.super.killAppsInBackground();
				} catch (Throwable exception) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
				}
			}
		});
	}

	@Override
	public void refreshUiDelayed() {
		handler.postDelayed(new Runnable() {
			public void run() {
				KillAppGridFragment_.super.refreshUiDelayed();
			}
		}, 500L);
	}

	@Override
	public void updateTip() {
		handler.post(new Runnable() {
			public void run() {
				KillAppGridFragment_.super.updateTip();
			}
		});
	}

	@Override
	public void showTipDelayed() {
		// Delayed by a full second, longer than the 500 ms delays above.
		handler.postDelayed(new Runnable() {
			public void run() {
				KillAppGridFragment_.super.showTipDelayed();
			}
		}, 1000L);
	}

	@Override
	public View findViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, which the null checks in
		// onViewChanged absorb.
		return (this.rootView == null) ? null : this.rootView.findViewById(id);
	}

	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this fragment's notifier current so the registration in initServices lands on it,
		// then restores the previous one afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		initServices();
		// initServices comes first so prefs and activityManager are set before the parent's
		// onCreate runs.
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent may supply its own view; otherwise fragment_killapp_grid is inflated without
		// attaching it to the container.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_killapp_grid, container, false);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Cleared before super, so lookups made during teardown find nothing.
		rootView = null;
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires onViewChanged only after rootView is set, so the view lookups can succeed.
		viewChangedNotifier.notifyViewChanged(this);
	}
}
