/*
 * Binds BatteryInfoView to its layout and to the right threads. The constructors register this
 * view on its own change notifier; onFinishInflate inflates the layout once and fires that
 * notifier, which runs onViewChanged to look up the three text views and start loadBatteryInfo.
 * loadBatteryInfo runs on a background executor and updateViews is posted to the main looper, so
 * Timer and background callers never touch views directly.
 */
package com.garlator.wanjiandroid.ui.battery;

import android.view.View;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.asdj.afjiasdf.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BatteryInfoView_
    extends BatteryInfoView
    implements OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public BatteryInfoView_(Context context) {
        super(context);
        registerNotifier();
    }

    public BatteryInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    /**
     * Used when the view is built outside an inflater, so onFinishInflate is called by hand.
     */
    private static BatteryInfoView create(Context context) {
        BatteryInfoView_ t = new BatteryInfoView_(context);
        t.onFinishInflate();
        return t;
    }

    private static BatteryInfoView create(Context context, AttributeSet attrs) {
        BatteryInfoView_ t = new BatteryInfoView_(context, attrs);
        t.onFinishInflate();
        return t;
    }

    private void registerNotifier() {
        // Makes this instance's notifier current so the registration lands on it, then restores
        // the previous notifier so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void loadBatteryInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BatteryInfoView_.super.loadBatteryInfo();
                } catch (Throwable e) {
                    // Errors from the background work go to the default uncaught exception handler
                    // instead of being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        tvTemperature = ((TextView) hasViews.findViewById(R.id.tvTemperature));
        tvScale = ((TextView) hasViews.findViewById(R.id.tvScale));
        tvVoltage = ((TextView) hasViews.findViewById(R.id.tvVoltage));
        // Loading starts here, after the text views have been assigned.
        loadBatteryInfo();
    }

    @Override
    public final void updateViews() {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                BatteryInfoView_.super.updateViews();
            }

        });
    }

    @Override
    public final void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.battery_info_view, this);
            viewChangedNotifier.notifyViewChanged(new HasViews() {
                @Override
                public View findViewById(int id) {
                    return BatteryInfoView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

}
