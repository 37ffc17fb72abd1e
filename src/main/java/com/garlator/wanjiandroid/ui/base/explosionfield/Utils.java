package com.garlator.wanjiandroid.ui.base.explosionfield;

import android.content.res.Resources;

public class Utils {
    /**
     * Device pixels for a size in dp, e.g. 85 dp gives 255 px at density 3.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
