/*
 * Binds BatteryTimeView to its layout and threads. onFinishInflate inflates the layout once and
 * fires the notifier, whose onViewChanged finds every view, wires the measure button and only then
 * calls init, so views are bound before the animators and receivers are built. refreshTime runs
 * the estimate on BackgroundExecutor, while setRemainHours, showLevel and updateLevel are reposted
 * to a main-looper Handler, so the computation stays off the UI thread and every view change
 * happens on it.
 */
package com.garlator.wanjiandroid.ui.battery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.squareup.otto.Subscribe;
import com.garlator.wanjiandroid.otto.event.BatteryMonitorEvent;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.ui.base.views.AnimateTextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BatteryTimeView_
    extends BatteryTimeView
    implements OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    public BatteryTimeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installs this view's notifier only while it registers itself as listener, then puts back
        // whatever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        prefs = new OtherPref_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private static BatteryTimeView build(Context context, AttributeSet attrs) {
        BatteryTimeView_ instance = new BatteryTimeView_(context, attrs);
        // A view created in code gets no framework onFinishInflate call, so this call starts
        // inflation and view binding.
        instance.onFinishInflate();
        return instance;
    }

    private void initPrefs() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        prefs = new OtherPref_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void setRemainHours(final double remainHours) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                // Calling the superclass body inside the Runnable runs the view logic on the main
                // thread; calling this override again would only post once more.
                BatteryTimeView_.super.setRemainHours(remainHours);
            }

        });
    }

    @Override
    public final void showLevel(final int level) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                BatteryTimeView_.super.showLevel(level);
            }

        });
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        tvMidRemainLevel = ((TextView) hasViews.findViewById(R.id.tvMidRemainLevel));
        batteryCircleView = ((BatteryTimeCircleView) hasViews.findViewById(R.id.batteryCircleView));
        btnMeasure = ((Button) hasViews.findViewById(R.id.btnMeasure));
        tvHour = ((AnimateTextView) hasViews.findViewById(R.id.tvHour));
        llTopRemainLevel = ((LinearLayout) hasViews.findViewById(R.id.llTopRemainLevel));
        tvMinute = ((AnimateTextView) hasViews.findViewById(R.id.tvMinute));
        llMidRemainLevel = ((LinearLayout) hasViews.findViewById(R.id.llMidRemainLevel));
        tvTopRemainLevel = ((TextView) hasViews.findViewById(R.id.tvTopRemainLevel));
        // The null check lets binding finish even if the layout has no btnMeasure.
        if (btnMeasure!= null) {
            btnMeasure.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onMeasureClick();
                }

            });
        }
        // init runs only after every view field is assigned, because it builds the animators on
        // tvHour and tvMinute.
        init();
    }

    @Override
    public final void updateLevel() {
        handler.postDelayed(new Runnable() {


            @Override
            public void run() {
                BatteryTimeView_.super.updateLevel();
            }

        } , 500);
    }

    @Override
    public final void refreshTime() {
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0, "") {


               @Override
               public final void execute() {
                    try {
                        // Any Throwable from the estimate, including one from the unguarded
                        // brightness check, goes to the default uncaught exception handler.
                        BatteryTimeView_.super.refreshTime();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }

            }
        );
    }

    @Override
    @Subscribe
    public final void networkChangeEvent(BatteryMonitorEvent event) {
        // The override repeats @Subscribe so the bus, which looks for annotated methods, also
        // finds the handler on this class.
        super.networkChangeEvent(event);
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes repeated calls skip a second inflation, a second view binding and a
        // second run of init.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.battery_time_view, this);
            notifier.notifyViewChanged(new HasViews() {
                @Override
                public View findViewById(int id) {
                    return BatteryTimeView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

}
