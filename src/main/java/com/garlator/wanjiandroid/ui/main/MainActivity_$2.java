package com.garlator.wanjiandroid.ui.main;

import android.view.View;

/**
 * Forwards clicks to onViewClicked, which dispatches on the view id.
 */
class MainActivity_$2 implements View.OnClickListener {

    final MainActivity_ activity;

    MainActivity_$2(MainActivity_ mainactivity_) {
        activity = mainactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClicked(view);
    }

}
