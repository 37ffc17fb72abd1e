/*
 * Hosts one of two fragments in flContain: the result view when the mContentType extra equals
 * MODE_RESULT, otherwise the grid. The generated subclass injects the extras and calls
 * setupFragment once the layout is set. The static instance points at the live activity between
 * onCreate and onDestroy. While the grid is accelerating, back and menu stop it and show the stop
 * result instead of leaving. A new intent with finish=true schedules dismissFloatWindow, which
 * after 400 ms removes the floating window and resets the grid.
 */
package com.garlator.wanjiandroid.ui.main.killapp;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.components.stat.UmAgent;
import com.garlator.wanjiandroid.services.KillAppAccessibilityService;
import com.garlator.wanjiandroid.ui.base.BaseActivity;
import com.garlator.wanjiandroid.ui.main.killapp.floatwindow.KillAppFloatWindowManager;
import com.garlator.wanjiandroid.ui.main.killapp.floatwindow.KillAppMainFloatWindow;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.apache.log4j.Logger;

/**
 * 应用加速详情页面-Fragment Container容器Activity（显示Grid和Result页面）
 */
@EActivity(R.layout.activity_killapp_grid)
public class KillAppGridActivity extends BaseActivity {
    public static final int MODE_GRID = 1;
    public static final int MODE_RESULT = 2;
    /**
     * Set in onCreate and nulled in onDestroy; it holds only the most recently created screen.
     */
    public static Activity instance;
    private Logger logger = Logger.getLogger(this.getClass()
                                 .getSimpleName());
    @ViewById
    FrameLayout container;
    /**
     * Stays null in result mode, so each use below checks it first.
     */
    KillAppGridFragment gridFragment;
    private FragmentManager fragmentManager;
    @Extra
    boolean resultBetter = false;
    @Extra
    int mContentType;

    @Extra
    int exAccelerateAppNum;

    @Extra
    int exAccelerateAppMemory;

    private int getAccelerateAppNum() {
        return exAccelerateAppNum;
    }

    private int getAccelerateAppMemory() {
        return exAccelerateAppMemory;
    }

    private boolean isResultBetter() {
        return resultBetter;
    }

    // 获取当前Action Bar标题
    @Override
    protected final String getTitleText() {
        return getString(R.string.accelerate_deeply_text);
    }

    @AfterViews
    protected final void setupFragment() {
        // Reading the action bar is wrapped in a try so a failure there still lets the fragment be
        // installed.
        ActionBar ab = null;
        try {
            ab = getSupportActionBar();
            if (ab != null) {
                ab.setElevation(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.fragmentManager = this.getFragmentManager();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        // Result mode hides the action bar. Both replace what a recreated screen restored, so
        // gridFragment, set only in grid mode, is the grid that shows.
        if (mContentType == MODE_RESULT) { // Result界面(ResultFragment)
            ab.hide();
            KillAppResultFragment fragment = KillAppResultFragment_.builder()
                                                                   .build();
            transaction.replace(R.id.flContain, fragment);
        } else { // 默认Grid界面(GridFragment)
            gridFragment = KillAppGridFragment_.builder()
                                               .build();
            transaction.replace(R.id.flContain, gridFragment);
        }

        transaction.commit();
    }

    // 延时400ms删除KillAppGridActivity（Fragment容器）的悬浮窗口
    @UiThread(delay = 400L)
    public void dismissFloatWindow() {
        KillAppFloatWindowManager.getInstance()
                                 .removePreMainWindow(this);
        // The grid is marked inactive before reset, and this step is skipped in result mode where
        // no grid exists.
        if (gridFragment != null) {
            gridFragment.active = false;
            gridFragment.reset();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // The accessibility service's shared operating flag is cleared whenever this screen is
        // destroyed, as it is when back or menu stops an acceleration.
        KillAppAccessibilityService.operating = false;
    }

    // 按下物理键返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During acceleration every key is reported handled, so keys other than back and menu are
        // swallowed with no effect.
        boolean handled = true;
        if (gridFragment != null && gridFragment.isAccelerating()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_MENU: { // MENU键
                    // The float window's stopped flag and the service's operating flag are set
                    // before the grid is stopped, then the stop result is shown.
                    KillAppMainFloatWindow.stopped = true;
                    KillAppAccessibilityService.operating = false;
                    gridFragment.stopAccelerating();
                    gridFragment.showStopResult();
                    break;
                }
            }
        } else { // 不在加速过程
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a new intent carrying finish=true triggers the delayed dismissal; other new intents
        // change nothing here.
        if (intent.getBooleanExtra("finish", false)) {
            dismissFloatWindow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        UmAgent.pauseSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计
        UmAgent.resumeSession(this);
    }
}
