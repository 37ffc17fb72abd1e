/*
 * Feeds a list of DeviceInfo groups to an expandable list. Group rows come from
 * DeviceGroupView_.build and show the group title, with the badge visible only on the storage
 * group. Child rows come from DeviceChildView_.build; each takes its child string as the title and
 * picks its content by group and child position. Positions double as ids, which are declared
 * unstable.
 */
package com.garlator.wanjiandroid.ui.device;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.asdj.afjiasdf.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceExpandAdapter extends BaseExpandableListAdapter {

    private Context context;

    public DeviceExpandAdapter(Context context, List<DeviceInfo> data) {
        this.context = context;
        // The caller's list is kept by reference. It replaces the empty ArrayList from the field
        // initializer, which runs before this constructor body.
        this.groups = data;
    }

    List<DeviceInfo> groups = new ArrayList<DeviceInfo>();
    ArrayMap<String, String> labelMap = new ArrayMap<>();

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<String> children = groups.get(groupPosition).children;
        return children.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled convertView is reused as it is and rebound below. The cast assumes this
            // adapter built it.
            convertView = DeviceChildView_.build(context);
        }
        ((DeviceChildView) convertView).bind(groups.get(groupPosition).children.get(childPosition), groupPosition, childPosition);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = DeviceGroupView_.build(context);
        }
        DeviceGroupView deviceGroupView = (DeviceGroupView) convertView;
        String group = groups.get(groupPosition).groupTitle;
        deviceGroupView.titleView.setText(group);
        // Matches the shown title against the storage string resource. INVISIBLE hides the badge
        // but keeps its layout space.
        if (TextUtils.equals(group, deviceGroupView.getContext().getString(R.string.device_list_group_storage))) {
            deviceGroupView.badgeView.setVisibility(View.VISIBLE);
        } else {
            deviceGroupView.badgeView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are display-only and cannot be selected.
        return false;
    }
}
