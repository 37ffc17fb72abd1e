package com.garlator.wanjiandroid.ui.main.killapp;

import android.widget.CheckBox;

/**
 * The cell's CheckBox is passed along with the clicked item.
 */
public interface KillAppGridAdapter$MyItemClickListener {
    void onItemClick(AppItem model, CheckBox checkBox);
}
