/*
 * Bundles the class names, view id strings and button label lists that describe an installed-app
 * details page and its confirmation dialog, with a factory that picks a variant from a
 * manufacturer string. The constructor fills every default, reading both label lists from
 * string-array resources.
 */
package com.garlator.wanjiandroid.ui.main.killapp.type;

import android.content.Context;

import com.asdj.afjiasdf.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KillBasePhone {

    public List<String> detailPageClasses;
    public List<String> stopButtonTexts;
    public String stopButtonId;
    public String titleId;
    public List<String> dialogClasses;
    public List<String> ensureButtonTexts;
    public String ensureButtonId;
    public String textViewClass;
    public int phoneType;
    /**
     * TYPE_BASE is 1 and the variant type is its double, 2; each constructor stores one of them in
     * phoneType.
     */
    public static final int TYPE_BASE = 1;
    public static final int TYPE_SMARTISAN = TYPE_BASE * 2;

    public KillBasePhone(Context context) {
        detailPageClasses = new ArrayList<>();
        detailPageClasses.add("com.android.settings.applications.InstalledAppDetails");
        detailPageClasses.add("android.widget.ScrollView");

        stopButtonTexts = new ArrayList<>();
        String[] stopTexts = context.getResources().getStringArray(R.array.killapp_appdetail_stop_button);
        if(stopTexts!=null){
            // Arrays.asList returns a fixed-size view, so adding to or removing from this list
            // throws; the empty list set above stays only when the array is null.
            stopButtonTexts = Arrays.asList(stopTexts);
        }

        stopButtonId = "com.android.settings:id/right_button";
        titleId = "android:id/title";
        dialogClasses = new ArrayList<>();
        dialogClasses.add("android.app.AlertDialog");
        dialogClasses.add("com.htc.widget.HtcAlertDialog");

        ensureButtonTexts = new ArrayList<>();
        String[] ensureTexts = context.getResources().getStringArray(R.array.killapp_appdetail_dialog_ensure_button);
        if(ensureTexts !=null) {
            // Same rule as the stop labels: fixed-size once filled from the array.
            ensureButtonTexts = Arrays.asList(ensureTexts);
        }

        ensureButtonId = "android:id/button1";
        textViewClass = "android.widget.TextView";
        phoneType = TYPE_BASE;
    }

    /**
     * A base instance is always built first and replaced by the variant when the factory string
     * contains the lowercase match; the check is case-sensitive and a null factory gives the base
     * type.
     */
    public static KillBasePhone create(String factory,Context context) {
        KillBasePhone basePhone = new KillBasePhone(context);
        if (factory != null && factory.contains("smartisan")) {
            basePhone = new KillSmartisanPhone(context);
        }
        return basePhone;

    }
}
