/*
 * onSendClick checks the trimmed content, records a stats event and hands the email and content to
 * sendFeedback. sendFeedback builds the request and calls the injected handler off the UI thread.
 * A state of "1" shows the success message and closes the screen; anything else, a null response
 * included, shows the failure message. showMessage runs on the UI thread, so the background path
 * can call it.
 */
package com.garlator.wanjiandroid.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.App;
import com.garlator.wanjiandroid.base.ToastHelper;
import com.garlator.wanjiandroid.components.stat.UmAgent;
import com.garlator.wanjiandroid.components.stat.UmEvent;
import com.garlator.wanjiandroid.components.stat.UmengHelper;
import com.garlator.wanjiandroid.request.FeedbackCommitHttpHandler;
import com.garlator.wanjiandroid.request.request.FeedbackCommitRequest;
import com.garlator.wanjiandroid.request.response.BaseResponse;
import com.garlator.wanjiandroid.ui.base.BaseActivity;

import javax.inject.Inject;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 意见反馈. The FeedbackActivity_ subclass binds the two fields; the send button calls onSendClick
 * from the layout.
 */
@EActivity(R.layout.activity_settings_feedback)
public class FeedbackActivity extends BaseActivity {

    @ViewById(R.id.etEmail)
    EditText emailEdit;

    @ViewById(R.id.etContent)
    EditText contentEdit;

    /**
     * Set in onCreate through the object graph; null before that.
     */
    @Inject
    FeedbackCommitHttpHandler feedbackCommitHandler;

    @Override
    protected String getTitleText() {
        return getString(R.string.feedback_title);
    }

    /**
     * Empty content is refused before anything is sent.
     */
    public void onSendClick(View view) {
        // Trimming makes whitespace-only content count as empty.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showMessage(R.string.feedback_content_empty);
            return;
        }
        UmengHelper.trackEventSafely(this, UmEvent.SETTING_FEEDBACK_SEND);
        // The email is trimmed but not checked, and may be empty.
        sendFeedback(emailEdit.getText().toString().trim(), content);
    }

    /**
     * The screen closes once the backend has taken the feedback.
     */
    @Background
    void sendFeedback(String email, String content) {
        FeedbackCommitRequest request = new FeedbackCommitRequest();
        request.email = email;
        request.content = content;
        BaseResponse response = feedbackCommitHandler.commitFeedback(request);
        // TextUtils.equals accepts a null state; only the exact string "1" counts as taken.
        if (response != null && TextUtils.equals("1", response.state)) {
            showMessage(R.string.feedback_success);
            finish();
        } else {
            showMessage(R.string.feedback_failure);
        }
    }

    @UiThread
    void showMessage(int messageId) {
        ToastHelper.showShortToast(messageId, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Right after super.onCreate the graph is extended with this screen's module and the
        // activity is injected, so feedbackCommitHandler is set before the user can press send.
        super.onCreate(savedInstanceState);
        ((App) getApplication()).getObjectGraph().plus(new FeedbackActivityModule(this)).inject(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The stats session is paused here and resumed in onResume, so the two calls stay paired
        // with the activity's visibility.
        UmAgent.pauseSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmAgent.resumeSession(this);
    }
}
