/*
 * A main-screen tile that inflates an icon-and-label layout, fills both from XML attributes and
 * opens a feature screen when tapped. The attribute constructor stores the label and icon in
 * fields. After the generated subclass inflates and binds the views, initViews copies those fields
 * in and makes the tile its own click listener. onClick switches on the tile's id from its host
 * layout, tracks a statistics event and starts the matching activity. For the traffic tile, a
 * stored preference picks between two screens.
 */
package com.garlator.wanjiandroid.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.base.ActivityHelper;
import com.garlator.wanjiandroid.components.stat.UmEvent;
import com.garlator.wanjiandroid.components.stat.UmengHelper;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.ui.battery.BatteryManageActivity_;
import com.garlator.wanjiandroid.ui.device.DeviceMainActivity_;
import com.garlator.wanjiandroid.ui.network.NetworkSpeedActivity_;
import com.garlator.wanjiandroid.ui.traffic.TrafficMainActivity_;
import com.garlator.wanjiandroid.ui.traffic.TrafficTotalSettingActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.main_btn_item)
public class MainBtnView extends LinearLayout implements View.OnClickListener {
    /**
     * Set only by the attribute constructor; onClick casts it to Activity, so the tile must be
     * inflated inside an Activity.
     */
    private Context context;
    @ViewById(R.id.text)
    TextView textView;
    @ViewById(R.id.image)
    ImageView imageView;

    private CharSequence text;
    private int imageResId;

    public MainBtnView(Context context) {
        super(context);
    }

    public MainBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Reads the MainBtnView styleable with no default style. Index 1 feeds the label, which
        // may come back null, and index 0 the icon, which falls back to ic_launcher when absent.
        TypedArray typedArray = this.context.getTheme()
                                   .obtainStyledAttributes(attrs, R.styleable.MainBtnView, 0, 0);
        text = typedArray.getText(1);
        imageResId = typedArray.getResourceId(0, R.drawable.ic_launcher);
        // Both values are copied out before recycling, so the TypedArray must not be touched after
        // this.
        typedArray.recycle();
    }

    /**
     * Runs only after the generated subclass has bound textView and imageView; earlier they are
     * null.
     */
    @AfterViews
    final void initViews() {
        textView.setText(text);
        imageView.setImageResource(imageResId);
        // The listener is the tile itself, so onClick receives this view and switches on its own
        // layout id.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNetMeasure: {
                ActivityHelper.startActivityWithoutAnimation(
                        (Activity) context,
                        NetworkSpeedActivity_.intentBuilder(context).get());
                // 友盟统计
                UmengHelper.trackEventSafely(context, UmEvent.BOTTOM_NETWORK);
                break;
            }
            case R.id.btnBatteryManager: {
                ActivityHelper.startActivityWithoutAnimation(
                        (Activity) context,
                        BatteryManageActivity_.intentBuilder(context).get());
                // 友盟统计
                UmengHelper.trackEventSafely(context, UmEvent.BOTTOM_BATTERY);
                break;
            }
            case R.id.btnTrafficMonitor: {
                // 友盟统计
                UmengHelper.trackEventSafely(context, UmEvent.BOTTOM_FLOW);

                // 判断是否设置了流量总量
                OtherPref_ prefs = new OtherPref_(context);
                // The flag is read on each tap through a new preference wrapper, so a stored
                // change applies on the next tap without recreating the tile.
                if (prefs.isSettingTraffic()
                              .get()) {
                    // 如果设置了流量统计,进入流量管理界面
                    ActivityHelper.startActivityWithoutAnimation(
                            (Activity) context,
                            TrafficMainActivity_.intentBuilder(context).get());
                } else {
                    // 如果没设置流量统计,先跳转到"流量设置"界面
                    ActivityHelper.startActivityWithoutAnimation(
                            (Activity) context,
                            TrafficTotalSettingActivity_.intentBuilder(context).get());
                }
                break;
            }
            case R.id.btnDevice: {
                // 友盟统计
                UmengHelper.trackEventSafely(context, UmEvent.BOTTOM_DEVICE);

                ActivityHelper.startActivityWithoutAnimation(
                        (Activity) context,
                        DeviceMainActivity_.intent(context).get());
                break;
            }
        }
    }
}
