/*
 * Builds DeviceChildView instances wired through AndroidAnnotations. The constructor registers the
 * view as a listener on its own notifier. build then calls onFinishInflate, which inflates the row
 * layout once and notifies that listener, and onViewChanged looks up the two TextViews. Callers
 * must use build, because the constructor is private and the fields stay null until inflation.
 */
package com.garlator.wanjiandroid.ui.device;

import android.view.View;
import android.content.Context;
import android.widget.TextView;

import com.asdj.afjiasdf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceChildView_ extends DeviceChildView implements OnViewChangedListener {

    /**
     * Guards against inflating twice if onFinishInflate is called again.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    private DeviceChildView_(Context context) {
        super(context);
        init();
    }

    public static DeviceChildView build(Context context) {
        DeviceChildView_ view = new DeviceChildView_(context);
        view.onFinishInflate();
        return view;
    }

    // 把自身注册到本视图的通知器上，之后恢复原通知器
    private void init() {
        // Registration goes to whichever notifier is current. Swapping in this view's own notifier
        // and then restoring the old one keeps other views' notifiers unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The layout ids tvContent and tvTitle map onto contentView and titleView.
        contentView = (TextView) hasViews.findViewById(R.id.tvContent);
        titleView = (TextView) hasViews.findViewById(R.id.tvTitle);
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.device_list_child_view, this);
            onViewChangedNotifier.notifyViewChanged(new HasViews() {
                @Override
                public View findViewById(int id) {
                    return DeviceChildView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }
}
