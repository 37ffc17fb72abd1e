/*
 * Uses the same wiring as DeviceChildView_, for the header row. The private constructor registers
 * the view on its own notifier, build triggers a single inflation of device_list_group_view, and
 * onViewChanged then binds titleView and badgeView. Instances must come from build so the fields
 * are set before the adapter uses them.
 */
package com.garlator.wanjiandroid.ui.device;

import android.view.View;
import android.content.Context;
import android.widget.TextView;

import com.asdj.afjiasdf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceGroupView_ extends DeviceGroupView implements OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls only reach the superclass.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    private DeviceGroupView_(Context context) {
        super(context);
        init();
    }

    public static DeviceGroupView build(Context context) {
        DeviceGroupView_ view = new DeviceGroupView_(context);
        view.onFinishInflate();
        return view;
    }

    // 把自身注册到本视图的通知器上，之后恢复原通知器
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The badge is found by the R.id.tvContent id, the same id the child row uses for its
        // value.
        badgeView = (TextView) hasViews.findViewById(R.id.tvContent);
        titleView = (TextView) hasViews.findViewById(R.id.tvTitle);
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.device_list_group_view, this);
            onViewChangedNotifier.notifyViewChanged(new HasViews() {
                @Override
                public View findViewById(int id) {
                    return DeviceGroupView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }
}
