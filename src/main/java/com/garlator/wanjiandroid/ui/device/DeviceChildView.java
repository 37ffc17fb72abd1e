/*
 * Renders one row of the device-info list. bind shows the title passed in by the adapter, then
 * picks the content by group and child position, from Android Build fields or from static
 * DeviceConstans fields filled elsewhere. The switch is tied to the adapter's order of groups and
 * children, so reordering rows or groups means editing both. Several rows replace empty values
 * with the base_unknown or base_null strings. The TextViews exist only after DeviceChildView_
 * inflates the layout, so instances must come from DeviceChildView_.build.
 */
package com.garlator.wanjiandroid.ui.device;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.device_list_child_view)
public class DeviceChildView extends LinearLayout {

    /**
     * Used to read the strings in the sensor group. It is the same context passed to the
     * superclass, so getContext() returns it too.
     */
    private Context mContext;

    /**
     * DeviceChildView_ injects this from R.id.tvTitle. It is null until that view is built.
     */
    @ViewById
    TextView titleView;

    @ViewById
    TextView contentView;

    public DeviceChildView(Context context) {
        super(context);
        this.mContext = context;
    }

    private void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * Most cases set content and break to the single setContent at the end. Rows that need a
     * fallback call setContent and return early. A position not handled returns without touching
     * contentView, so a recycled view keeps its old content next to the new title.
     */
    public final void bind(String titlestr, int groupPosition, int childPosition) {
        titleView.setText(titlestr);
        // Null unless a case assigns it. Every path that reaches the final setContent has assigned
        // it.
        String content = null;
        switch (groupPosition) {
            case 0:
                switch (childPosition) {
                    case 0:
                        // Group 0 repeats some values shown in later groups, such as the CPU
                        // model, GPU renderer and resolution.
                        content = android.os.Build.MANUFACTURER;
                        break;
                    case 1:
                        content = android.os.Build.MODEL;
                        break;
                    case 2:
                        content = android.os.Build.VERSION.RELEASE;
                        break;
                    case 3:
                        content = DeviceConstans.cpuModel;
                        break;
                    case 4:
                        content = DeviceConstans.gpuRenderer;
                        break;
                    case 5:
                        content = DeviceConstans.resolution;
                        break;
                    case 6:
                        // An empty IMEI shows the unknown text instead of a blank.
                        content = TextUtils.isEmpty(DeviceConstans.deviceId) ? getContext().getString(R.string.base_unknown) : DeviceConstans.deviceId;
                        setContent(content);
                        return;
                    case 7:
                        content = DeviceConstans.rootState;
                        break;
                    default:
                        return;
                }
                break;
            case 1:
                switch (childPosition) {
                    case 0:
                        // If either storage value is empty, the row shows the unknown text rather
                        // than a half-filled "available / total".
                        if (TextUtils.isEmpty(DeviceConstans.dataTotal) || TextUtils.isEmpty(DeviceConstans.dataFree)) {
                            setContent(getContext().getString(R.string.base_unknown));
                            return;
                        } else {
                            content = DeviceConstans.dataFree + " / " + DeviceConstans.dataTotal;
                        }
                        break;
                    case 1:
                        // Memory has no empty check, so the two values are joined as they stand,
                        // for example "1.2 GB / 4 GB".
                        content = DeviceConstans.memoryFree + " / " + DeviceConstans.memoryTotal;
                        break;
                    case 2:
                        // A missing SD value shows the base_null text, unlike storage, which
                        // shows unknown.
                        if (TextUtils.isEmpty(DeviceConstans.externalTotal) || TextUtils.isEmpty(DeviceConstans.externalFree)) {
                            setContent(getContext().getString(R.string.base_null));
                            return;
                        } else {
                            content = DeviceConstans.externalFree + " / " + DeviceConstans.externalTotal;
                        }
                        break;
                    case 3:
                        // This row uses the same base_null fallback as the external row above when
                        // either value is empty.
                        if (!TextUtils.isEmpty(DeviceConstans.sdCardFree) && !TextUtils.isEmpty(DeviceConstans.sdCardTotal)) {
                            content = DeviceConstans.sdCardFree + " / " + DeviceConstans.sdCardTotal;
                        } else {
                            setContent(getContext().getString(R.string.base_null));
                            return;
                        }
                        break;
                    default:
                        return;
                }
                break;
            case 2:
                switch (childPosition) {
                    case 0:
                        content = DeviceConstans.cpuModel;
                        break;
                    case 1:
                        content = DeviceConstans.cpuBits;
                        break;
                    case 2:
                        content = DeviceConstans.cpuCores;
                        break;
                    case 3:
                        // Joins the two stored values as given, so "300" and "1800" give "300 ~
                        // 1800 MHz".
                        content = DeviceConstans.cpuMinFrequency + " ~ " + DeviceConstans.cpuMaxFrequency + " MHz";
                        break;
                    default:
                        return;
                }
                break;
            case 3:
                switch (childPosition) {
                    case 0:
                        content = DeviceConstans.gpuRenderer;
                        break;
                    case 1:
                        content = DeviceConstans.gpuVendor;
                        break;
                    case 2:
                        content = DeviceConstans.gpuVersion;
                        break;
                    case 3:
                        content = DeviceConstans.resolution;
                        break;
                    case 4:
                        content = DeviceConstans.displayDensity;
                        break;
                    case 5:
                        content = DeviceConstans.multiTouch;
                        break;
                    default:
                        return;
                }
                break;
            case 4:
                switch (childPosition) {
                    case 0:
                        // An empty camera description shows base_unknown.
                        content = TextUtils.isEmpty(DeviceConstans.frontCamera) ? getContext().getString(R.string.base_unknown) : DeviceConstans.frontCamera;
                        setContent(content);
                        return;
                    case 1:
                        content = TextUtils.isEmpty(DeviceConstans.backCamera) ? getContext().getString(R.string.base_unknown) : DeviceConstans.backCamera;
                        setContent(content);
                        return;
                    default:
                        return;
                }
            // Case 4 has no break, but every path in its inner switch returns, so control never
            // falls through to here.
            case 5:
                switch (childPosition) {
                    case 0:
                        content = DeviceConstans.batteryLevel;
                        break;
                    case 1:
                        content = DeviceConstans.batteryTemperature;
                        break;
                    case 2:
                        content = DeviceConstans.batteryVoltage;
                        break;
                    case 3:
                        if (TextUtils.isEmpty(DeviceConstans.batteryTechnology)) {
                            // Writes the fallback text back into the shared static field. Later
                            // readers of DeviceConstans.batteryTechnology then see the unknown
                            // text instead of an empty value.
                            DeviceConstans.batteryTechnology = getContext().getString(R.string.base_unknown);
                        }
                        setContent(DeviceConstans.batteryTechnology);
                        return;
                    default:
                        return;
                }
                break;
            case 6:
                switch (childPosition) {
                    case 0:
                        content = android.os.Build.VERSION.RELEASE;
                        break;
                    case 1:
                        // Appending "" turns the int SDK level into text, so 28 becomes "28".
                        content = android.os.Build.VERSION.SDK_INT + "";
                        break;
                    case 2:
                        setContent(DeviceConstans.kernelVersion);
                        return;
                    default:
                        return;
                }
                break;
            // The braces only scope the inner switch. Every path returns, so cases 7 and 8 never
            // fall through.
            case 7: {
                switch (childPosition) {
                    case 0:
                        content = DeviceConstans.nfcSupport;
                        setContent(content);
                        return;
                    default:
                        return;
                }
            }
            case 8: {
                switch (childPosition) {
                    case 0:
                        setContent(DeviceConstans.networkType);
                        return;
                    default:
                        return;
                }
            }
            case 9:
                // Both strings are read on each bind of a sensor row, before the child position is
                // checked.
                String support = mContext.getString(R.string.base_support);
                String notSupport = mContext.getString(R.string.base_nonsupport);
                switch (childPosition) {
                    case 0:
                        // Row positions do not match the keys in sensorSupport: row 0 reads key 3,
                        // row 1 reads key 9, and so on. Moving a sensor row means changing its key
                        // here. Row 0 tests the flag directly while the others negate it, with the
                        // same result.
                        setContent(DeviceConstans.sensorSupport.get(3) ? support : notSupport);
                        return;
                    case 1:
                        setContent(!DeviceConstans.sensorSupport.get(9) ? notSupport : support);
                        return;
                    case 2:
                        setContent(!DeviceConstans.sensorSupport.get(1) ? notSupport : support);
                        return;
                    case 3:
                        setContent(!DeviceConstans.sensorSupport.get(5) ? notSupport : support);
                        return;
                    case 4:
                        setContent(!DeviceConstans.sensorSupport.get(2) ? notSupport : support);
                        return;
                    case 5:
                        setContent(!DeviceConstans.sensorSupport.get(8) ? notSupport : support);
                        return;
                    case 6:
                        setContent(!DeviceConstans.sensorSupport.get(4) ? notSupport : support);
                        return;
                    case 7:
                        setContent(!DeviceConstans.sensorSupport.get(13) ? notSupport : support);
                        return;
                    case 8:
                        setContent(!DeviceConstans.sensorSupport.get(6) ? notSupport : support);
                        return;
                    case 9:
                        setContent(!DeviceConstans.sensorSupport.get(12) ? notSupport : support);
                        return;
                    case 10:
                        setContent(!DeviceConstans.sensorSupport.get(10) ? notSupport : support);
                        return;
                    case 11:
                        // The last sensor row uses the common setContent at the end instead of
                        // returning, with the same effect.
                        content = !DeviceConstans.sensorSupport.get(11) ? notSupport : support;
                        break;
                    default:
                        return;
                }
                break;
            default:
                return;
        }
        // Shared exit for every case that broke out with a content value.
        setContent(content);
    }
}
