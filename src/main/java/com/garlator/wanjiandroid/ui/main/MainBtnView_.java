/*
 * Generated subclass that inflates main_btn_item into the tile once, binds the text and image
 * views, then triggers the parent's initViews. Each instance registers with a private notifier
 * while it is constructed. onFinishInflate later fires that notifier with a lookup over the tile's
 * own children, which drives onViewChanged.
 */
package com.garlator.wanjiandroid.ui.main;

import android.view.View;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.asdj.afjiasdf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainBtnView_ extends MainBtnView
        implements OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public MainBtnView_(Context context) {
        super(context);
        init_();
    }

    public MainBtnView_(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private static MainBtnView build(Context context) {
        MainBtnView_ instance = new MainBtnView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private static MainBtnView build(
            Context context,
            AttributeSet attrs) {
        MainBtnView_ instance = new MainBtnView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The global notifier is swapped in only for the registration and restored at once, so
        // listeners from other objects stay on their own notifiers.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        imageView = (ImageView) hasViews.findViewById(R.id.image);
        textView = (TextView) hasViews.findViewById(R.id.text);
        // Both views are bound before initViews runs, since it uses them straight away.
        initViews();
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate call from inflating the layout a second time.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.main_btn_item, this);
            notifier.notifyViewChanged(new HasViews() {
                @Override
                public View findViewById(int id) {
                    return MainBtnView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }
}
