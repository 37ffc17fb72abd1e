/*
 * A single row of the settings screen with a title, icon, switch, arrow and update-tip badge. The
 * constructor reads the title and icon from XML attributes. When the views are bound, bindViews
 * fills them in and updateVisibility chooses which widgets to show based on the row's own id.
 * Preferences are read only at bind time, so the update tip reflects the flag as it was at that
 * moment.
 */
package com.garlator.wanjiandroid.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.prefs.OtherPref_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EViewGroup(R.layout.settings_main_item)
public class SettingsItemView extends LinearLayout {
    @ViewById
    TextView titleView;

    @ViewById
    SwitchCompat switchView;

    @ViewById
    RelativeLayout updateTipView;

    @ViewById
    ImageView iconView, arrowView;

    /**
     * Assigned by SettingsItemView_.init_ before the views are bound, so updateVisibility can read
     * it.
     */
    @Pref
    OtherPref_ prefs;

    private Context context;

    private int iconResId;
    private String title;
    private OnClickListener clickListener;

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, com.garlator.wanjiandroid.R.styleable.SettingsItemView, 0, 0);
        // The title attribute (index 0 of the styleable) must be set in XML; getText returns null
        // when it is absent, and toString would then throw.
        title = array.getText(0).toString();
        // Rows without an icon attribute fall back to the launcher icon.
        iconResId = array.getResourceId(1, R.drawable.ic_launcher);

        // Both values are read before recycling, because the TypedArray must not be used after
        // recycle.
        array.recycle();
    }

    @AfterViews
    public final void bindViews() {
        titleView.setText(title);
        iconView.setImageResource(iconResId);

        updateVisibility();
    }

    private void updateVisibility() {
        // Rows whose id matches neither case keep the visibility given in the layout.
        switch (getId()){
            case R.id.viewNotification:
                switchView.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.GONE);
                break;
            case R.id.viewCheckUpdate:
                // For example, if hasNewAppVersion is true when the row is bound, the tip shows
                // until the row is bound again, even if the flag changes later.
                if(prefs.hasNewAppVersion().get()){
                    updateTipView.setVisibility(View.VISIBLE);
                }else{
                    updateTipView.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * switchView must already be bound. CompoundButton notifies its listener when the state
     * changes, so calling this after a listener is set also runs that listener.
     */
    public final void setChecked(boolean isChecked){
        switchView.setChecked(isChecked);
    }

    private void setOnCheckedListener(CompoundButton.OnCheckedChangeListener listener){
        switchView.setOnCheckedChangeListener(listener);
    }

}
