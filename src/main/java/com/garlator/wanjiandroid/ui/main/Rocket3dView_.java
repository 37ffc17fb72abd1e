/*
 * Generated subclass that inflates main_accelerate_rocket_view into the rocket once and binds
 * ivNormal and ivRunning to the two image fields. Registration with a private notifier happens in
 * the constructor. onFinishInflate inflates the layout and fires the notifier, which runs
 * onViewChanged with a lookup over this view's children.
 */
package com.garlator.wanjiandroid.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.asdj.afjiasdf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Rocket3dView_ extends Rocket3dView
        implements OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public Rocket3dView_(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private static Rocket3dView build(
            Context context,
            AttributeSet attrs) {
        Rocket3dView_ instance = new Rocket3dView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swapping the notifier in and back out keeps this registration off whatever notifier was
        // current at the time.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        normalView = (ImageView) hasViews.findViewById(R.id.ivNormal);
        runningView = (ImageView) hasViews.findViewById(R.id.ivRunning);
        // Hides the running image here, so the rocket first shows only the resting picture.
        runningView.setVisibility(View.GONE);
    }

    @Override
    public final void onFinishInflate() {
        // The guard keeps a repeated onFinishInflate call from adding a second copy of the layout.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.main_accelerate_rocket_view, this);
            notifier.notifyViewChanged(new HasViews() {
                @Override
                public View findViewById(int id) {
                    return Rocket3dView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }
}
