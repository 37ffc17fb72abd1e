/*
 * Subclass that inflates the row layout into the item view on its first onFinishInflate. It then
 * binds the name and content text views and calls showTitle through its own view-changed notifier.
 */
package com.garlator.wanjiandroid.ui.traffic;

import android.view.View;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.asdj.afjiasdf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrafficMainItemView_ extends TrafficMainItemView implements OnViewChangedListener {
    /**
     * Guards against inflating the row layout twice if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TrafficMainItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Registers this view on its own notifier and then restores the previous global notifier, so
     * an activity's notifier mid-onCreate is left as it was.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private static TrafficMainItemView build(Context context, AttributeSet attrs) {
        TrafficMainItemView_ instance = new TrafficMainItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // contentView is bound to the tvContent id, not to an id matching its field name.
        this.contentView = ((TextView) hasViews.findViewById(R.id.tvContent));
        this.nameView = ((TextView) hasViews.findViewById(R.id.tvName));
        showTitle();
    }

    @Override
    public final void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.traffic_main_item, this);
            // Fires only after the inflate above, so both text views exist when showTitle runs.
            this.onViewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public View findViewById(int id) {
                    return TrafficMainItemView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }


}
