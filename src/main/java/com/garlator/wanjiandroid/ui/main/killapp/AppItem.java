/*
 * Data holder for one running app shown for acceleration, with its process ids starting as an
 * empty list and its label normalised on write.
 */
package com.garlator.wanjiandroid.ui.main.killapp;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 被加速应用程序Item对象
 */
public class AppItem {
    public String packageName = "";
    public List<Integer> pids;
    public Drawable icon;
    private String label = "";
    public float memorySize;
    public boolean isSystemApp;
    public boolean isUpdatedSystemApp;
    public boolean locked;// 手动加锁
    public boolean checked;

    public AppItem() {
        pids = new ArrayList<Integer>();
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label.replaceAll("\\u00A0", "")
                          .trim();
    }
}
