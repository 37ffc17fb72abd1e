/*
 * Header row of the device list, with a title and a badge. DeviceGroupView_ inflates its layout
 * and injects both TextViews, and the adapter then sets them directly.
 */
package com.garlator.wanjiandroid.ui.device;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.device_list_group_view)
public class DeviceGroupView extends LinearLayout {

    public DeviceGroupView(Context context) {
        super(context);
    }

    /**
     * Null until DeviceGroupView_ has inflated the layout.
     */
    @ViewById
    TextView titleView;

    @ViewById
    TextView badgeView;

    private void bind(String group) {
        titleView.setText(group);
        if (TextUtils.equals(group, getContext().getString(R.string.device_list_group_storage))) {
            badgeView.setVisibility(VISIBLE);
        } else {
            badgeView.setVisibility(INVISIBLE);
        }
    }
}
