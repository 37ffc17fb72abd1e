/*
 * Shows battery capacity, temperature and voltage in three text views. After the views are bound,
 * loadBatteryInfo reads BatteryUtils, injected from the hosting activity's object graph, and calls
 * updateViews. startRefresh then re-reads temperature and voltage every 15 seconds on a Timer
 * thread until stopRefresh cancels the task, while capacity is read once and shared through a
 * static field.
 */
package com.garlator.wanjiandroid.ui.battery;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.base.BatteryUtils;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.apache.log4j.Logger;

/**
 * 电量管理电池信息
 */
@EViewGroup(R.layout.battery_info_view)
public class BatteryInfoView extends LinearLayout {
    public final static int REFRESH_INTERVAL_MS = 1000 * 15;
    @ViewById
    TextView tvTemperature;
    @ViewById
    TextView tvScale;
    @ViewById
    TextView tvVoltage;
    @Inject
    BatteryUtils batteryUtils;
    /**
     * Static, so the capacity is queried once per process; a result of 0 means it is queried again
     * on the next load.
     */
    private static int designCapacity = 0; //单位mah
    private Context context;
    private Timer timer = new Timer();
    private MyTimerTask task;
    /**
     * Raw readings as returned by BatteryUtils, converted only in updateViews.
     */
    float temperature;
    int voltage;
    Logger logger = Logger.getLogger(getClass().getSimpleName());

    public BatteryInfoView(Context context) {
        super(context);
    }

    public BatteryInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be a BatteryManageActivity whose object graph is already built, because
        // injection casts it and injects from that graph.
        this.context = context;
        injectDependencies();
    }

    private void injectDependencies() {
        ((BatteryManageActivity) context).getObjectGraph().inject(this);
    }

    @AfterViews
    @Background
    void loadBatteryInfo() {
        BatteryUtils.BatteryInfo info = batteryUtils.getBatteryInfo();
        this.voltage = info.voltage;
        this.temperature = info.temperature;
        if (designCapacity == 0) {
            designCapacity = batteryUtils.getBatteryCapacity();
            // 该机型使用固定容量
            if (TextUtils.equals(Build.MODEL, "MI 4W")) {
                designCapacity = 3080;
            }

        }
        updateViews();
    }

    /**
     * Temperature is shown divided by 10, so a raw 325 shows 32.5.
     */
    @UiThread
    public void updateViews() {
        //电池容量
        tvScale.setText(designCapacity + "");
        //电池温度
        tvTemperature.setText(temperature / 10.0f + "");
        //电池电压
        double voltageValue;
        // A reading under 100 is treated as unusable and voltage is estimated linearly from the
        // charge level, so level 50 gives 0.7072*0.5+3.5451, about 3.90; otherwise the raw value
        // is divided by 1000, so 4123 shows 4.12.
        if (voltage < 100) {
            // 电压读数异常时按电量估算
            voltageValue = 0.7072 * (batteryUtils.getBatteryInfo().level * 0.01f) + 3.5451;
        }else {
            voltageValue = voltage / 1000.0;
        }
        tvVoltage.setText(String.format("%.2f", voltageValue));
    }

    /**
     * Cancels any previous task before scheduling, so this view keeps one refresh task at a time;
     * the first run is immediate.
     */
    final void startRefresh() {
        if (task != null) {
            task.cancel();
        }
        task = new MyTimerTask();
        timer.schedule(task, 0, REFRESH_INTERVAL_MS);
    }

    final void stopRefresh() {
        if (task != null) {
            task.cancel();
        }
    }

    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            temperature = batteryUtils.getBatteryInfo().temperature;
            voltage = batteryUtils.getBatteryInfo().voltage;
            updateViews();
        }
    }
}
