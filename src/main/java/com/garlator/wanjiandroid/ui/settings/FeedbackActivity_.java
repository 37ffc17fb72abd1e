/*
 * Extends FeedbackActivity with view lookup and thread dispatch. onCreate puts this activity's
 * notifier in place while the parent onCreate runs, then sets the layout. Every setContentView
 * overload notifies listeners, and that makes onViewChanged look up the two EditText fields.
 * showMessage is posted to the main looper and sendFeedback runs on the background executor, and
 * each then calls the parent implementation.
 */
package com.garlator.wanjiandroid.ui.settings;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.asdj.afjiasdf.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedbackActivity_ extends FeedbackActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate and notifies them after each setContentView
     * call.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread calls
     * showMessage.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The only public builder factory; the fragment overloads below are private.
     */
    public static FeedbackActivity_$IntentBuilder_ intentBuilder(Context context) {
        return new FeedbackActivity_$IntentBuilder_(context);
    }

    private static FeedbackActivity_$IntentBuilder_ intentBuilder(Fragment fragment) {
        return new FeedbackActivity_$IntentBuilder_(fragment);
    }

    private static FeedbackActivity_$IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new FeedbackActivity_$IntentBuilder_(supportFragment);
    }

    private void registerViewChangedListener() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public final void showMessage(final int messageId) {
        // The message is always posted, even from the UI thread, so it shows only after the
        // current message on the main thread finishes.
        handler.post(new Runnable() {

            @Override
            public void run() {
                FeedbackActivity_.super.showMessage(messageId);
            }
        });
    }

    @Override
    public final void sendFeedback(final String email, final String content) {
        // The parent's sendFeedback runs off the calling thread, so this method returns at once
        // and the caller gets no result back.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public final void execute() {
                try {
                    FeedbackActivity_.super.sendFeedback(email, content);
                } catch (Throwable throwable) {
                    // A failure is passed to the default uncaught-exception handler instead of
                    // being lost inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the layout lacks the id, so each field is null until a
        // layout holding these ids is set.
        emailEdit = ((EditText) hasViews.findViewById(R.id.etEmail));
        contentEdit = ((EditText) hasViews.findViewById(R.id.etContent));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes registerViewChangedListener and anything
        // registered during super.onCreate attach here. The old notifier is put back afterwards so
        // later views are not affected.
        OnViewChangedNotifier oldViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewChangedNotifier);
        // The content view is set only after super.onCreate, so emailEdit and contentEdit stay
        // unset until this line has notified the listeners.
        setContentView(R.layout.activity_settings_feedback);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 onBackPressed() is not called by the system, so the back key is handled here
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            // Only the first key-down counts; holding the key sends repeats with a count above
            // zero, which are ignored. super.onKeyDown still runs in every case.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are notified after the view is attached, so their findViewById calls can find
        // the new children.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewChangedNotifier.notifyViewChanged(this);
    }

}
