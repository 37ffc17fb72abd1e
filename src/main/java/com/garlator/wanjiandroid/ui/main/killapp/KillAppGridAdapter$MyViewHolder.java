package com.garlator.wanjiandroid.ui.main.killapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.asdj.afjiasdf.R;

class KillAppGridAdapter$MyViewHolder extends RecyclerView.ViewHolder {
    final KillAppGridAdapter adapter;
    ImageView icon;
    LinearLayout container;
    CheckBox checkBox;

    /**
     * Child views are looked up once per inflated cell. If an id is missing from
     * killapp_grid_item, its field stays null.
     */
    public KillAppGridAdapter$MyViewHolder(final KillAppGridAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.icon = (ImageView) view.findViewById(R.id.ivIcon);
        this.container = (LinearLayout) view.findViewById(R.id.llContain);
        this.checkBox = (CheckBox) view.findViewById(R.id.cbCheck);
    }
}
