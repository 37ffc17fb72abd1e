/*
 * Battery management screen hosting an info view and a time view. onCreate builds an activity
 * object graph by adding BatteryManageActivityModule to the application graph and injects the
 * activity; child views later inject themselves through getObjectGraph. onStart and onStop pair
 * refreshing the info view with registering the time view, and onPause and onResume pause and
 * resume the UmAgent session.
 */
package com.garlator.wanjiandroid.ui.battery;

import android.os.Bundle;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.App;
import com.garlator.wanjiandroid.components.stat.UmAgent;
import com.garlator.wanjiandroid.ui.base.BaseActivity;

import dagger.ObjectGraph;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 电量管理activity
 */
@EActivity(R.layout.activity_battery_manage)
public class BatteryManageActivity extends BaseActivity {

    @ViewById
    BatteryInfoView batteryInfoView;
    @ViewById
    BatteryTimeView batteryTimeView;
    private ObjectGraph objectGraph;

    private void initGraph() {
        objectGraph = ((App) getApplication()).getObjectGraph().plus(new BatteryManageActivityModule(this));
        objectGraph.inject(this);
    }

    @AfterViews
    private static void onViewsReady() {

    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.battery_name);
    }

    /**
     * Read by BatteryInfoView's constructor; returns null until onCreate has run initGraph.
     */
    public final ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGraph();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmAgent.pauseSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmAgent.resumeSession(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The view fields are bound by now, because onStart follows onCreate's setContentView.
        batteryInfoView.startRefresh();
        batteryTimeView.register();
    }

    @Override
    protected void onStop() {
        super.onStop();
        batteryInfoView.stopRefresh();
        batteryTimeView.unregister();
    }

}
