/*
 * Shows the outcome of a deep acceleration run from three intent extras. If the device was not
 * already in good condition, it removes the main floating window and fills two texts with the
 * closed-app count and the freed memory; otherwise it shows a single "better" message. Either way
 * the result panel then pops in. initViews fetches the float-window manager before showResult runs
 * 200 ms later on the UI thread. Finishing logs one of two analytics events and returns to the
 * main activity.
 */
package com.garlator.wanjiandroid.ui.main.killapp;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.base.ActivityHelper;
import com.garlator.wanjiandroid.components.stat.UmEvent;
import com.garlator.wanjiandroid.components.stat.UmengHelper;
import com.garlator.wanjiandroid.services.KillAppAccessibilityService;
import com.garlator.wanjiandroid.ui.base.BaseActivity;
import com.garlator.wanjiandroid.ui.main.MainActivity_;
import com.garlator.wanjiandroid.ui.main.killapp.floatwindow.KillAppFloatWindowManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 深度加速结果页
 */
@EActivity(R.layout.fragment_killapp_result)
public class KillAppResultActivity extends BaseActivity
{

    /**
     * Bound by view id once the layout is set; the fields are null until the AfterViews method
     * runs.
     */
    @ViewById
    Toolbar toolbar;

    @ViewById
    TextView closeAppCountText;
    @ViewById
    TextView clearMemText;
    @ViewById
    LinearLayout resultContainer;

    /**
     * 是否是健康设备条件
     */
    @Extra
    boolean isGoodCondition = false;

    /**
     * Forced to 0 by showResult whenever clearedMemory is 0.
     */
    @Extra
    int closedAppCount;

    @Extra
    int clearedMemory;

    /**
     * Assigned in initViews and read by showResult on the not-good-condition path, so initViews
     * must run first.
     */
    private KillAppFloatWindowManager floatWindowManager;

    /**
     * 设置透明状态栏，并添加状态栏高度的padding
     */
    private void applyStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Looks up the system status_bar_height dimension by name; an id of 0 means it was not
            // found, and the padding is skipped.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                int statusBarHeight = getResources().getDimensionPixelSize(id);
                resultContainer.setPadding(0,
                        statusBarHeight + 0, 0, 0);
            }
        }
    }

    @AfterViews
    protected void initViews() {

        setSupportActionBar(toolbar);
        // Resets the accessibility service as soon as the result page is set up.
        KillAppAccessibilityService.reset();
        floatWindowManager = KillAppFloatWindowManager.getInstance();

        showResult();
    }

    @Click
    void onFinishClick() {
        // Separate events tell a finish from the good-condition page apart from a finish after an
        // actual run.
        if (isGoodCondition) {
            UmengHelper.trackEventSafely(this, UmEvent.DEEPTH_GOODCONDITION_FINISH);
        } else {
            UmengHelper.trackEventSafely(this, UmEvent.DEEPTH_RESULT_FINISH);
        }
        exitActivity();
    }

    @Override
    public final void exitActivity() {
        ActivityHelper.startActivityWithFadeOutAnimation(KillAppResultActivity.this, MainActivity_.intent(this).
                get());
        // Finishes after starting the main activity, so this page does not stay on the back stack.
        finish();
    }

    @UiThread(delay = 200)
    public void showResult() {
        // For example, closedAppCount 3 with clearedMemory 0 is shown as 0 apps closed, so the
        // page never reports closed apps when nothing was freed.
        if (clearedMemory == 0) {
            closedAppCount = 0;
        }

        if (!isGoodCondition) {
            floatWindowManager.removeMainWindow(this);
            clearMemText.setVisibility(View.VISIBLE);
            closeAppCountText.setVisibility(View.VISIBLE);

            //显示结果文案
            closeAppCountText.setText(String.format(getResources().getString(R.string.accelerate_deeply_result_close_app_text),
                            "" + closedAppCount)
            );
            clearMemText.setText(String.format(getResources().getString(R.string.accelerate_deeply_result_clear_mem_text),
                            "" + clearedMemory)
            );
        } else {
            closeAppCountText.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the memory line's space, so the layout does not
            // shift.
            clearMemText.setVisibility(View.INVISIBLE);
            closeAppCountText.setText(getResources().getString(R.string.accelerate_deeply_result_better));
        }

        //下方面板动画
        resultContainer.setVisibility(View.VISIBLE);

        // The panel starts transparent and at zero size, then grows to full over 300 ms; the
        // overshoot interpolator briefly passes scale 1 before settling.
        resultContainer.setAlpha(0);
        resultContainer.setScaleX(0);
        resultContainer.setScaleY(0);
        resultContainer.animate().alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setDuration(300)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
