/*
 * The concrete row class that layouts inflate. The constructor creates prefs and registers the row
 * with a private notifier. onFinishInflate inflates the row layout into the row once and fires
 * that notifier, so onViewChanged finds the children and calls bindViews. Because prefs is created
 * in the constructor, it is already set when bindViews reads the update flag.
 */
package com.garlator.wanjiandroid.ui.settings;

import android.view.View;
import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.prefs.OtherPref_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsItemView_ extends SettingsItemView implements OnViewChangedListener {

    /**
     * Stops a second onFinishInflate call, such as one after build, from inflating the row layout
     * again.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SettingsItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The notifier is swapped here and again inside init_. Each restore puts back the one
        // saved just before, so the global notifier ends up as it was.
        OnViewChangedNotifier oldViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_();
        OnViewChangedNotifier.replaceNotifier(oldViewChangedNotifier);
    }

    /**
     * Builds a row in code, where no inflater calls onFinishInflate, so it is called by hand to
     * inflate and bind the children.
     */
    private static SettingsItemView build(Context context, AttributeSet attrs) {
        SettingsItemView_ instance = new SettingsItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier oldViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);

        // Created before registration, so prefs is ready when onViewChanged leads to
        // updateVisibility.
        prefs = new OtherPref_(getContext());

        // Registers on viewChangedNotifier because that notifier is the current one at this point.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewChangedNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Layout ids such as tvTitle differ from the field names; this lookup is the only place
        // that connects them.
        titleView = (TextView) hasViews.findViewById(R.id.tvTitle);
        switchView = (SwitchCompat) hasViews.findViewById(R.id.swView);
        updateTipView = (RelativeLayout) hasViews.findViewById(R.id.rlUpdateTip);
        iconView = (ImageView) hasViews.findViewById(R.id.ivIcon);
        arrowView = (ImageView) hasViews.findViewById(R.id.ivArrow);
        bindViews();
    }

    @Override
    public final void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            // Passing this as the root attaches the inflated children directly to this
            // LinearLayout.
            inflate(getContext(), R.layout.settings_main_item, this);
            // The wrapper sends lookups to this row's own findViewById, so listeners find only
            // this row's children.
            viewChangedNotifier.notifyViewChanged(new HasViews() {
                @Override
                public View findViewById(int id) {
                    return SettingsItemView_.this.findViewById(id);
                }
            });
        }
        // The super call runs on every call, including repeats that skip inflation.
        super.onFinishInflate();
    }

}
