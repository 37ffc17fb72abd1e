/*
 * Full-screen overlay that works through a list of apps one at a time. Each app's icon bounces in
 * and the fan and ring images spin; when the fan animation ends, the app's system details page is
 * opened and a background poll waits for onAppKilled. A kill explodes the icon and moves on to the
 * next app, while a timeout of about seven seconds, the stop button or the last app leads to
 * showResult. Progress lives in currentIndex, currentItem, killCount and freedSize, and the static
 * stopped flag halts the chain from any callback.
 */
package com.garlator.wanjiandroid.ui.main.killapp.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.base.ActivityHelper;
import com.garlator.wanjiandroid.components.stat.UmEvent;
import com.garlator.wanjiandroid.components.stat.UmengHelper;
import com.garlator.wanjiandroid.services.KillAppAccessibilityService;
import com.garlator.wanjiandroid.ui.base.explosionfield.ExplosionField;
import com.garlator.wanjiandroid.ui.base.explosionfield.Utils;
import com.garlator.wanjiandroid.ui.main.killapp.AppItem;
import com.garlator.wanjiandroid.ui.main.killapp.AppItemStatus;
import com.garlator.wanjiandroid.ui.main.killapp.KillAppGridActivity;
import com.garlator.wanjiandroid.ui.main.killapp.KillAppResultActivity_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.killapp_main_window_view)
public class KillAppMainFloatWindow extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener, Animation.AnimationListener {

    /**
     * Used both for each icon's scale animator and for the AnimatorSet that plays them.
     */
    private static final long ANIMATION_DURATION = 400L;

    @ViewById(R.id.btnStop)
    Button stopButton;

    @ViewById(R.id.flContain)
    FrameLayout containerLayout;

    @ViewById(R.id.exContain)
    ExplosionField explosionField;

    @ViewById(R.id.tvKillApp)
    TextView killAppText;

    @ViewById(R.id.ivFan)
    ImageView fanImage;

    @ViewById(R.id.ivRing)
    ImageView ringImage;

    /**
     * Static, so every instance shares it. Only initAnimations clears it; onStopClick and reset
     * set it, and the fan-end, explosion-end and poll callbacks check it before continuing.
     */
    public static boolean stopped;
    /**
     * Starts at -1 so the first showNextApp moves to index 0. The progress text shows currentIndex
     * + 1 against the list size, for example "2" and "5" for the second of five apps.
     */
    public int currentIndex = -1;
    Animation ringAnimation;
    Animation fanAnimation;
    AnimatorSet animatorSet;
    AppItem currentItem;
    List<AppItem> appItems = new ArrayList<>();
    /**
     * Cleared at the start of every showNextApp, so each AnimatorSet plays only the current icon's
     * animator.
     */
    private List<Animator> animators = new ArrayList<>();
    private List<String> killedPackages = new ArrayList<>();
    private Context context;
    private int contentWidth;
    private int contentHeight;
    private float iconSize;
    private int killCount;
    private float freedSize;
    /**
     * True while a poll is running; onAppKilled clears it, and the poll returns on its next
     * wake-up.
     */
    private boolean waiting = false;

    public KillAppMainFloatWindow(Context context, List<AppItem> appItems) {
        super(context);
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so reset's clear() also empties the
        // list the caller passed in.
        this.appItems = appItems;
    }

    /**
     * Animates only toward 1, starting from the view's current scale; icons start at scale 0, so
     * they grow into place.
     */
    private static ObjectAnimator createScaleAnimator(View target) {
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("scaleY", 1f), PropertyValuesHolder.ofFloat("scaleX", 1f));
        scaleAnimator.setDuration(ANIMATION_DURATION);
        return scaleAnimator;
    }

    private static void openAppSettings(String packageName) {
        // Depends on KillAppGridActivity.instance. When it is null, no settings page opens, and
        // the poll started by killCurrentApp later times out and shows the result.
        Activity activity = KillAppGridActivity.instance;
        if (activity != null) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Produces a "package:" URI carrying the app's package name, which the
            // details-settings action uses to pick the app.
            Uri uri = Uri.fromParts("package", packageName, null);
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }

    @AfterViews
    private void setupViews() {
        // The rest of setup waits for onGlobalLayout, because the icon size and animations need
        // the container to be measured first.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        killAppText.setText(getContext().getString(R.string.killapp_prepare_accelerate));
        setKeepScreenOn(true);
    }

    @Override
    public void onGlobalLayout() {
        int w = containerLayout.getWidth();
        int h = containerLayout.getHeight();
        // The container has not been measured yet; the listener stays registered so a later layout
        // pass can try again.
        if (w == 0 || h == 0)
            return;
        // The removal call exists only from JELLY_BEAN on. On older releases the listener stays
        // registered, and the size check below stops setup from running twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (contentWidth != 0 && contentHeight != 0) {
            return;
        }
        contentWidth = w;
        contentHeight = h;
        initAnimations();
    }

    private void initAnimations() {
        // Clears a true value that an earlier window's reset or stop may have left in this static
        // flag; otherwise the first fan-end callback would skip the kill.
        stopped = false;
        iconSize = Utils.dpToPx(85);
        ringAnimation = AnimationUtils.loadAnimation(context, R.anim.killapp_killing_ring_rotation);
        ringAnimation.setInterpolator(new LinearInterpolator());
        fanAnimation = AnimationUtils.loadAnimation(context, R.anim.killapp_killing_fan_rotation);
        fanAnimation.setInterpolator(new LinearInterpolator());
        // Starts the chain: icon bounce, then spin, then fan end, then kill, then wait, then
        // explode, then the next app.
        showNextApp();
    }

    @Click(R.id.btnStop)
    protected final void onStopClick() {
        UmengHelper.trackEventSafely(this.context, UmEvent.DEEPTH_STOP);
        // The flag is set before showResult, so any callbacks still pending find stopped true and
        // do not advance to another app.
        stopped = true;
        KillAppAccessibilityService.operating = false;
        showResult(true);
    }

    @UiThread
    void startAnimations() {
        fanImage.startAnimation(fanAnimation);
        ringImage.startAnimation(ringAnimation);
        // Only the fan animation has a listener, so its end alone triggers killCurrentApp; the
        // ring's end is ignored.
        fanAnimation.setAnimationListener(this);
    }

    @UiThread
    void removeIconView(ImageView iconView) {
        containerLayout.removeView(iconView);
    }

    /**
     * Builds an iconSize-square view centred in the container and starting at scale 0, ready for
     * createScaleAnimator to grow it.
     */
    private ImageView createIconView(Drawable icon) {
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) iconSize, (int) iconSize);
        imageView.setScaleX(0f);
        imageView.setScaleY(0f);
        lp.gravity = Gravity.CENTER;
        imageView.setLayoutParams(lp);
        imageView.setImageDrawable(icon);
        return imageView;
    }

    private void addViewToContainer(ImageView imageView) {
        containerLayout.addView(imageView);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!stopped) {
            killCurrentApp();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    private void addAppIcon(AppItem appItem) {
        Drawable icon = appItem.icon;
        ImageView iconView = new ImageView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) iconSize, (int) iconSize);
        iconView.setScaleX(0f);
        iconView.setScaleY(0f);
        lp.gravity = Gravity.CENTER;
        iconView.setLayoutParams(lp);
        iconView.setImageDrawable(icon);
        ObjectAnimator scaleAnimator = createScaleAnimator(iconView);
        animators.add(scaleAnimator);
        addViewToContainer(iconView);
    }

    @UiThread
    void showNextApp() {
        animators.clear();
        // Advances only while items remain. For example, with 3 items and currentIndex 1, index 2
        // is shown; at currentIndex 2 no icon is added.
        if ((currentIndex + 1) < appItems.size()) {
            AppItem appItem = appItems.get(++currentIndex);
            currentItem = appItem;
            Drawable icon = appItem.icon;
            ImageView iconView = new ImageView(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) iconSize, (int) iconSize);
            iconView.setScaleX(0f);
            iconView.setScaleY(0f);
            lp.gravity = Gravity.CENTER;
            iconView.setLayoutParams(lp);
            iconView.setImageDrawable(icon);
            ObjectAnimator scaleAnimator = createScaleAnimator(iconView);
            animators.add(scaleAnimator);
            addViewToContainer(iconView);

        }
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.playTogether(animators);
        // When the bounce ends, the progress text is filled with position, total and label, and
        // the spin starts, which leads to the kill step.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet = null;
                killAppText.setText(String.format(getResources().getString(R.string.killapp_killing_app_text),
                        (currentIndex + 1) + "",
                        appItems.size() + "",
                        currentItem.getLabel()));
                startAnimations();
            }
        });
        animatorSet.start();
    }

    @UiThread
    void killCurrentApp() {
        // Publishes the current target through KillAppAccessibilityService's static fields before
        // opening its settings page.
        KillAppAccessibilityService.operating = true;
        KillAppAccessibilityService.appItemStatus = new AppItemStatus();
        KillAppAccessibilityService.appItemStatus.item = currentItem;
        String packageName = currentItem.packageName;
        openAppSettings(packageName);
        // The poll starts right after the settings page is requested and gives onAppKilled about
        // seven seconds to arrive.
        waitForKillResult();
    }

    @UiThread
    public void onAppKilled(String packageName) {
        // Cleared before the stopped check, so the poll also ends when a kill arrives after the
        // user stopped.
        waiting = false;
        if (!stopped) {
            killCount++;
            // Summed as a float and truncated to an int only when the result screen is launched.
            freedSize += currentItem.memorySize;
            explodeIcon();
        }
    }

    // Polls every 500 ms; shows the result once 14 polls pass without a kill.
    @Background
    void waitForKillResult() {
        // Set on the background thread when the poll begins; a kill reported before this line runs
        // would be overwritten here.
        waiting = true;
        int polls = 0;
        while (polls < 14) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Returns without showing a result either when a kill arrived, in which case the
            // explosion path continues, or when stopped, in which case the stop path already
            // showed the result. For example, a kill 3 s in ends the loop at the 7th wake-up.
            if (waiting && !stopped) {
                polls++;
            } else {
                return;
            }
        }
        // post runs showResult on the UI thread, since it starts and finishes activities.
        post(() -> showResult(true));
    }

    @UiThread
    public void explodeIcon() {
        try {
            // Treats the container's first child as the current icon; the previous icon was
            // removed right after its explosion, so the newest one is at index 0.
            ImageView iconView = (ImageView) containerLayout.getChildAt(0);
            // The listener is replaced on every explosion; when it fires, the chain goes to the
            // next app or, after the last one, to the result screen.
            explosionField.setAnimatorListener(new ExplosionField.AnimatorListener() {
                @Override
                public final void onExplosionEnd() {
                    if (!stopped) {
                        if ((currentIndex + 1) < appItems.size()) {
                            showNextApp();
                        } else {
                            showResult(true);
                        }
                    }
                }
            });
            this.explosionField.explode(iconView);
            containerLayout.removeView(iconView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showResult(boolean animated) {
        if (KillAppGridActivity.instance != null) {
            // freedSize is truncated for the extra, for example 153.8 becomes 153.
            Intent intent = KillAppResultActivity_.intent(KillAppGridActivity.instance).clearedMem((int) freedSize).killedCount(killCount).resultBetter(false).get();
            // CLEAR_TOP removes any activities above an existing instance of the result activity
            // in the task; NO_ANIMATION suppresses the default transition.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            if (animated) {
                ActivityHelper.startActivityWithScaleIn(KillAppGridActivity.instance, intent);
                ActivityHelper.finishWithScaleOut(KillAppGridActivity.instance);
            } else {
                KillAppGridActivity.instance.startActivity(intent);
                KillAppGridActivity.instance.finish();
            }
        } else {
            // With no grid activity to launch from, the overlay is just removed, which also runs
            // reset.
            KillAppFloatWindowManager.getInstance().removeMainWindow(context);
        }
    }

    public final void reset() {
        // Setting the static flag lets in-flight callbacks see the window as stopped after it is
        // detached.
        stopped = true;
        appItems.clear();
        animators.clear();
        killedPackages.clear();
    }

}
