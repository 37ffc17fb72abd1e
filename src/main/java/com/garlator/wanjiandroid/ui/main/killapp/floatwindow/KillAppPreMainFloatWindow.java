/*
 * A LinearLayout that inflates its window layout into itself, plus a static helper that sends an
 * intent back to the recorded grid activity instance.
 */
package com.garlator.wanjiandroid.ui.main.killapp.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.ui.main.killapp.KillAppGridActivity;
import com.garlator.wanjiandroid.ui.main.killapp.KillAppGridActivity_;

public class KillAppPreMainFloatWindow extends LinearLayout {

    public KillAppPreMainFloatWindow(Context context) {
        super(context);
        inflate(context, R.layout.killapp_pre_main_window_view, this);
    }


    public static void returnToGrid() {

        if (KillAppGridActivity.instance != null) {
            Intent intent = new Intent(KillAppGridActivity.instance, KillAppGridActivity_.class);
            // CLEAR_TOP with SINGLE_TOP brings the existing grid activity forward and removes
            // screens above it instead of creating another; starting from that activity as context
            // needs no new-task flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("finish", true);
            KillAppGridActivity.instance.startActivity(intent);
        }

    }
}
