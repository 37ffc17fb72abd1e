package com.garlator.wanjiandroid.ui.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView showing a whole number, with a "number" property an ObjectAnimator can count up.
 */
public class AnimateTextView extends TextView {

    public AnimateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        setText(String.valueOf(number));
    }
}
