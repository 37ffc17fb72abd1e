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
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TrafficMainItemView_(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init_();
    }

    private void init_() {
        OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    }

    private static TrafficMainItemView build(Context paramContext, AttributeSet paramAttributeSet) {
        TrafficMainItemView_ localTrafficMainItemView_ = new TrafficMainItemView_(paramContext, paramAttributeSet);
        localTrafficMainItemView_.onFinishInflate();
        return localTrafficMainItemView_;
    }

    @Override
    public final void onViewChanged(HasViews paramHasViews) {
        this.contentView = ((TextView) paramHasViews.findViewById(R.id.tvContent));
        this.nameView = ((TextView) paramHasViews.findViewById(R.id.tvName));
        showTitle();
    }

    @Override
    public final void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.traffic_main_item, this);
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
