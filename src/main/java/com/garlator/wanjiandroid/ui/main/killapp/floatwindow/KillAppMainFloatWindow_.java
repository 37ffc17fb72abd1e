/*
 * Subclass that makes the annotated window work. create builds it and calls onFinishInflate, which
 * inflates the layout once; onViewChanged then binds the view fields and wires the stop button.
 * Each overridden UI method posts the parent's body to a main-looper Handler, so callers on any
 * thread return at once and the work runs later in queue order. waitForKillResult instead runs on
 * BackgroundExecutor. Because showNextApp and explodeIcon are posted too, calls to them from
 * inside an already-posted method run in a later message, not inline.
 */
package com.garlator.wanjiandroid.ui.main.killapp.floatwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.ui.base.explosionfield.ExplosionField;
import com.garlator.wanjiandroid.ui.main.killapp.AppItem;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KillAppMainFloatWindow_
extends KillAppMainFloatWindow
implements OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper regardless of the thread that builds the view, so posted bodies
     * always run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private KillAppMainFloatWindow_(Context context, List<AppItem> appItems) {
        super(context, appItems);
        // Temporarily swaps in this instance's notifier so the registration lands there, then
        // restores the previous one so other views under construction are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static KillAppMainFloatWindow create(Context context, List<AppItem> appItems) {
        KillAppMainFloatWindow_ builder = new KillAppMainFloatWindow_(context, appItems);
        // The view is not inflated from a layout file, so the framework never calls
        // onFinishInflate; it is called here so the layout and bindings exist before the view is
        // added.
        builder.onFinishInflate();
        return builder;
    }

    private void setupViews() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void startAnimations() {
        // Posting defers the fan and ring start to a later main-thread message, after the bounce
        // listener returns.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                KillAppMainFloatWindow_.super.startAnimations();
            }
        });
    }

    @Override
    public final void removeIconView(final ImageView iconView) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                KillAppMainFloatWindow_.super.removeIconView(iconView);
            }
        });
    }

    @Override
    public final void showNextApp() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                KillAppMainFloatWindow_.super.showNextApp();
            }
        });
    }

    @Override
    public final void killCurrentApp() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                KillAppMainFloatWindow_.super.killCurrentApp();
            }
        });
    }

    @Override
    public final void onAppKilled(final String packageName) {
        // Lets the accessibility-driven caller report a kill from any thread; the state changes
        // and the explosion run on the main thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                KillAppMainFloatWindow_.super.onAppKilled(packageName);
            }
        });
    }

    @Override
    public final void waitForKillResult() {
        // The polling loop sleeps, so it runs on the executor rather than blocking the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public final void execute() {
                try {
                    KillAppMainFloatWindow_.super.waitForKillResult();
                } catch (Throwable e) {
                    // Hands any failure to the default uncaught-exception handler so it is not
                    // lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes inflation and binding happen only once, even if onFinishInflate is called
        // again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.killapp_main_window_view, this);
            // The notifier calls onViewChanged with a lookup into this view, which fills the
            // fields before any layout pass reaches onGlobalLayout.
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public View findViewById(int id) {
                    return KillAppMainFloatWindow_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        killAppText = (TextView) hasViews.findViewById(R.id.tvKillApp);
        stopButton = (Button) hasViews.findViewById(R.id.btnStop);
        ringImage = (ImageView) hasViews.findViewById(R.id.ivRing);
        explosionField = (ExplosionField) hasViews.findViewById(R.id.exContain);
        fanImage = (ImageView) hasViews.findViewById(R.id.ivFan);
        containerLayout = (FrameLayout) hasViews.findViewById(R.id.flContain);
        // The click listener is attached only if the layout contains the stop button; a click runs
        // onStopClick directly on the UI thread.
        if (stopButton != null) {
            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KillAppMainFloatWindow_.this.onStopClick();
                }
            });
        }
        // These steps match the parent's setupViews: they register the layout listener that starts
        // the sequence, show the preparing text and keep the screen on while the window is
        // attached.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        killAppText.setText(getContext().getString(R.string.killapp_prepare_accelerate));
        setKeepScreenOn(true);
    }

    @Override
    public final void explodeIcon() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                KillAppMainFloatWindow_.super.explodeIcon();
            }
        });
    }

}
