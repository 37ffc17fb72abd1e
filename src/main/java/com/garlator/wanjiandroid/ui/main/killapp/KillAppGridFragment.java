package com.garlator.wanjiandroid.ui.main.killapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.base.ActivityHelper;
import com.garlator.wanjiandroid.base.OSHelper;
import com.garlator.wanjiandroid.base.ToastHelper;
import com.garlator.wanjiandroid.components.stat.UmEvent;
import com.garlator.wanjiandroid.components.stat.UmengHelper;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.services.KillAppAccessibilityService;
import com.garlator.wanjiandroid.ui.main.killapp.floatwindow.KillAppFloatWindowManager;
import com.garlator.wanjiandroid.ui.main.killapp.floatwindow.KillAppMainFloatWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 深度加速应用列表. Lists the running apps that may be stopped, lets the user pick them and hands
 * the picked ones to the kill float window. KillAppGridFragment_ binds the views and runs the
 * annotated methods on their threads.
 */
@EFragment(R.layout.fragment_killapp_grid)
public class KillAppGridFragment extends Fragment implements KillAppGridAdapter.MyItemClickListener {

    @Pref
    OtherPref_ prefs;
    @SystemService
    ActivityManager activityManager;

    @ViewById(R.id.ivIcon)
    ImageView appIcon;
    @ViewById(R.id.cbSelectCheck)
    CheckBox selectCheckBox;
    @ViewById(R.id.tvSelectText)
    TextView selectText;
    @ViewById(R.id.pbLoading)
    ProgressBar loadingProgress;
    @ViewById(R.id.llTipLayout)
    LinearLayout tipLayout;
    @ViewById
    AppBarLayout appBarLayout;
    @ViewById(R.id.rlState)
    RelativeLayout stateLayout;
    @ViewById(R.id.btnKillApp)
    TextView killAppButton;
    @ViewById(R.id.rvAppGrid)
    RecyclerView recyclerView;
    @ViewById(R.id.tvTip)
    TextView tipText;
    @ViewById(R.id.tvMemOccupied)
    TextView memOccupiedText;

    /**
     * Cleared by KillAppGridActivity when its pre-main float window is dismissed.
     */
    boolean active;

    List<AppItem> appItems = new ArrayList<>();
    KillAppGridAdapter adapter;
    /**
     * Written by the background load and read on the UI thread once updateViewsOnUi runs.
     */
    List<AppItem> loadedItems = new ArrayList<>();
    boolean loaded;
    boolean accelerating;

    @AfterViews
    void initViews() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new KillAppGridAdapter(appItems, getActivity());
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
        showLoadingDelayed();
        loadAppsInBackground();
    }

    /**
     * The running apps minus the protected packages, the launcher, this app and the white list
     * from the backend, each with the memory its processes hold, in MB.
     */
    private List<AppItem> collectApps() {
        Context context = getActivity();
        List<String> excluded = new ArrayList<>(ProcessUtil.getProtectedPackages());
        excluded.add(OSHelper.getHomePackageName(context));
        excluded.add(context.getPackageName());
        excluded.addAll(Arrays.asList(prefs.killAppWhiteList().get().split(",")));
        List<AppItem> items = new ArrayList<>();
        for (AppItem item : ProcessUtil.getAppList(context)) {
            if (excluded.contains(item.packageName)) {
                continue;
            }
            int[] pids = new int[item.pids.size()];
            for (int i = 0; i < pids.length; i++) {
                pids[i] = item.pids.get(i);
            }
            Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(pids);
            if (memoryInfos != null) {
                for (Debug.MemoryInfo memoryInfo : memoryInfos) {
                    item.memorySize += memoryInfo.getTotalPss() / 1024f;
                }
            }
            item.checked = true;
            items.add(item);
        }
        return items;
    }

    @Background
    void loadAppsInBackground() {
        loadedItems = collectApps();
        updateViewsOnUi();
    }

    /**
     * Lists the apps again a while after the pre-main window, so stopped apps have gone.
     */
    @Background(delay = 4000)
    void scanAppsInBackground() {
        loadedItems = collectApps();
        updateViewsOnUi();
    }

    /**
     * With nothing left to stop, the result screen opens in its good-condition form.
     */
    @UiThread
    void updateViewsOnUi() {
        loaded = true;
        hideLoading();
        appItems.clear();
        appItems.addAll(loadedItems);
        adapter.notifyDataSetChanged();
        float total = 0;
        for (AppItem item : appItems) {
            total += item.memorySize;
        }
        memOccupiedText.setText(String.format("%.1fMB", total));
        if (appItems.isEmpty()) {
            showResult();
        } else {
            updateTip();
            showTipDelayed();
        }
    }

    /**
     * Shows the progress only when loading takes longer than the delay.
     */
    @UiThread(delay = 500)
    void showLoadingDelayed() {
        if (!loaded) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    @UiThread
    void hideLoading() {
        loadingProgress.setVisibility(View.GONE);
    }

    @UiThread(delay = 1000)
    void showTipDelayed() {
        tipLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The select-all box follows the items, and the button works only with an item picked.
     */
    @UiThread
    void updateTip() {
        boolean allChecked = true;
        boolean anyChecked = false;
        for (AppItem item : appItems) {
            allChecked &= item.checked;
            anyChecked |= item.checked;
        }
        selectCheckBox.setChecked(allChecked);
        killAppButton.setEnabled(anyChecked);
    }

    @UiThread(delay = 500)
    void refreshUiDelayed() {
        adapter.notifyDataSetChanged();
        updateTip();
    }

    @UiThread
    void showResult() {
        Activity activity = getActivity();
        if (activity != null) {
            ActivityHelper.startActivityWithScaleIn(activity,
                    KillAppResultActivity_.intent(activity).resultBetter(true).get());
            ActivityHelper.finishWithScaleOut(activity);
        }
    }

    @Override
    public void onItemClick(AppItem model, CheckBox checkBox) {
        model.checked = !model.checked;
        checkBox.setChecked(model.checked);
        updateTip();
    }

    @Click({R.id.btnKillApp, R.id.cbSelectCheck})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cbSelectCheck:
                for (AppItem item : appItems) {
                    item.checked = selectCheckBox.isChecked();
                }
                refreshUiDelayed();
                break;
            case R.id.btnKillApp:
                UmengHelper.trackEventSafely(getActivity(), UmEvent.DEEPTH_DEEPTH);
                startAccelerating();
                break;
        }
    }

    /**
     * Without the accessibility service the user is sent to enable it, with a tip shown over the
     * settings. With it, the picked apps are stopped one by one by the kill float window.
     */
    private void startAccelerating() {
        Activity activity = getActivity();
        if (!KillAppAccessibilityService.serviceConnected) {
            try {
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                KillAppFloatWindowManager.getInstance().showTipWindow(activity.getApplicationContext());
            } catch (ActivityNotFoundException e) {
                ToastHelper.showAccessibilityUnsupportedToast(activity);
            }
            return;
        }
        List<AppItem> checkedItems = new ArrayList<>();
        for (AppItem item : appItems) {
            if (item.checked) {
                checkedItems.add(item);
            }
        }
        KillAppAccessibilityService.init(activity);
        accelerating = true;
        killAppsInBackground();
        KillAppFloatWindowManager.getInstance().showMainWindow(activity.getApplicationContext(), checkedItems);
    }

    /**
     * Ends the background processes of the picked apps first; the float window then force-stops
     * them.
     */
    @Background
    void killAppsInBackground() {
        for (AppItem item : new ArrayList<>(appItems)) {
            if (item.checked) {
                activityManager.killBackgroundProcesses(item.packageName);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the accessibility settings, the tip has done its job.
        KillAppFloatWindowManager.getInstance().removeTipWindow(getActivity().getApplicationContext());
    }

    boolean isAccelerating() {
        return accelerating;
    }

    void stopAccelerating() {
        accelerating = false;
    }

    /**
     * Opens the result screen with what the float window managed before it was stopped.
     */
    void showStopResult() {
        KillAppMainFloatWindow mainWindow = KillAppFloatWindowManager.getInstance().getMainWindow();
        if (mainWindow != null) {
            mainWindow.showResult(false);
        }
    }

    /**
     * Lists the apps again, as after the first start.
     */
    void reset() {
        loaded = false;
        showLoadingDelayed();
        scanAppsInBackground();
    }
}
