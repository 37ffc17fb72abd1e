/*
 * Shows a speedometer screen that runs one MeasureNetworkThread at a time and turns its callbacks
 * into needle rotations and speed figures. The action button toggles between starting and
 * cancelling; on mobile data or with no network a dialog asks first. Callbacks arrive on worker
 * threads and are moved to the UI thread by the @UiThread annotation; a finished run rotates the
 * needle back to zero, shows min, max and average in KB/s, and uploads the average in the
 * background to fetch a rank. The measuring flag and measureThread field carry the run state
 * between clicks and callbacks.
 */
package com.garlator.wanjiandroid.ui.network;

import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.App;
import com.garlator.wanjiandroid.base.NetworkHelper;
import com.garlator.wanjiandroid.components.stat.UmAgent;
import com.garlator.wanjiandroid.components.stat.UmEvent;
import com.garlator.wanjiandroid.components.stat.UmengHelper;
import com.garlator.wanjiandroid.request.NetworkSpeedScoreHttpHandler;
import com.garlator.wanjiandroid.request.request.NetworkSpeedScoreRequest;
import com.garlator.wanjiandroid.request.response.BaseResponse;
import com.garlator.wanjiandroid.ui.base.BaseActivity;

import dagger.ObjectGraph;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.apache.log4j.Logger;

@EActivity(R.layout.activity_network_speed_main)
public class NetworkSpeedActivity extends BaseActivity implements MeasureNetworkThread.NetworkMeasureistener {
    public static final String ZERO_TEXT = "0";
    private Logger logger = Logger.getLogger(getClass().getSimpleName());

    @ViewById
    ImageView needleView;
    @ViewById
    ImageView gaugeView;
    @ViewById
    TextView speedText;
    @ViewById
    TextView rankText;
    @ViewById
    TextView minSpeedText;
    @ViewById
    TextView maxSpeedText;
    @ViewById
    TextView averageSpeedText;
    @ViewById
    TextView networkTypeText;
    @ViewById
    TextView actionButton;

    /**
     * Replaced by a new thread on each start; callbacks read the current scores and stats through
     * this field.
     */
    MeasureNetworkThread measureThread;
    @Inject
    NetworkHelper networkHelper;
    @Inject
    NetworkSpeedScoreHttpHandler scoreHandler;
    /**
     * Set by startMeasure and cleared on done, failure or a user cancel; decides whether the next
     * click cancels or starts.
     */
    boolean measuring = false;

    /**
     * Rotates around the view's centre with angles in degrees; the thread's scores (0 to 160) are
     * used directly as those angles, and fillAfter keeps the needle at the end angle once the
     * animation stops.
     */
    private static RotateAnimation createRotateAnimation(float from, float to, int duration) {
        RotateAnimation rotateAnimation = new RotateAnimation(from, to, RotateAnimation.RELATIVE_TO_SELF, .5f, RotateAnimation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(duration);

        return rotateAnimation;
    }

    /**
     * Builds the same prompt as the click handler: mobile network gets a cancel and a start
     * button, no network gets only an acknowledge button, and any other type shows a dialog with
     * just the title.
     */
    private void showNetworkWarning(String networkType) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.base_prompt));

        if (TextUtils.equals(NetworkHelper.TYPE_3G, networkType)) {
            builder.setMessage(getString(R.string.network_speed_warn_mobile_network));
            builder.setNegativeButton(getString(R.string.base_cancel), null);
            builder.setPositiveButton(getString(R.string.network_speed_main_start_measure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // do start
                    startMeasure();
                }
            });
        } else if (TextUtils.equals(NetworkHelper.TYPE_NON, networkType)) {
            builder.setMessage(getString(R.string.network_speed_warn_not_network));
            builder.setPositiveButton(getString(R.string.base_known), null);
        }

        builder.create();
        builder.show();
    }

    private ObjectGraph objectGraph;

    /**
     * The graph extends the application graph with a module built from this activity, and must run
     * before initViews reads networkHelper.
     */
    private void injectDependencies() {

        objectGraph = ((App)getApplication()).getObjectGraph().plus(new NetworkSpeedActivityModule(this));
        objectGraph.inject(this);

    }

    /**
     * Any value other than the mobile or Wi-Fi constants, including TYPE_NON, shows the no-network
     * label.
     */
    private void updateNetworkType() {

        String networkTypeValue = networkHelper.getNetworkTypeName();
        switch (networkTypeValue) {
            case NetworkHelper.TYPE_3G:
                networkTypeText.setText(getString(R.string.network_speed_type_mobile));
                break;
            case NetworkHelper.TYPE_WIFI:
                networkTypeText.setText(getString(R.string.network_speed_type_wifi));
                break;
            default:
                networkTypeText.setText(getString(R.string.network_speed_type_none));
                break;
        }
    }

    /**
     * Puts every figure back to 0, stops the needle and hides the rank, which also makes showRank
     * drop a late upload result.
     */
    private void resetViews() {
        speedText.setText(ZERO_TEXT);
        needleView.clearAnimation();
        minSpeedText.setText(ZERO_TEXT);
        maxSpeedText.setText(ZERO_TEXT);
        averageSpeedText.setText(ZERO_TEXT);
        rankText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected final String getTitleText() {
        return getResources().getString(R.string.network_speend_title);
    }

    @UiThread
    @Override
    public void onMeasureDone(float score) {
        // The needle goes from the final score back to 0 in 500 ms; the figures are filled only
        // when that animation ends.
        RotateAnimation rotateToZero = createRotateAnimation(score, 0, 500);
        needleView.startAnimation(rotateToZero);
        rotateToZero.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (measureThread != null) {

                    needleView.clearAnimation();
                    maxSpeedText.setText(String.valueOf(measureThread.getMaxSpeed()));
                    minSpeedText.setText(String.valueOf(measureThread.getMinSpeed()));
                    averageSpeedText.setText(String.valueOf(measureThread.getAverageSpeed()));

                    // The big figure switches from the last per-second speed to the average, which
                    // is also the value uploaded for ranking.
                    speedText.setText(String.valueOf(measureThread.getAverageSpeed()));
                    measuring = false;
                    actionButton.setText(getString(R.string.network_speed_main_restart_measure));

                    rankText.setText(getString(R.string.network_speed_wait_result));
                    rankText.setVisibility(View.VISIBLE);
                    uploadScore(measureThread.getAverageSpeed());
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Runs off the UI thread because the upload blocks; the ISP field is "WIFI" on a Wi-Fi
     * connection and the operator name otherwise, and the response goes to showRank on the UI
     * thread.
     */
    @Background
    void uploadScore(int score) {
        NetworkSpeedScoreRequest request = new NetworkSpeedScoreRequest();
        request.score = String.valueOf(score);
        if (ConnectivityManager.TYPE_WIFI == NetworkHelper.getNetworkClass(this)) {
            request.ISP = "WIFI";
        } else {
            request.ISP = networkHelper.getOperatorName();
        }
        logger.debug(request.toJson());
        BaseResponse response = scoreHandler.upload(request);
        showRank(response);
    }

    @UiThread
    @Override
    public void onSpeedSample(int speed, final boolean sammpled) {

        if (sammpled) {
            speedText.setText(String.valueOf((speed / 1024)));
        }

        if (!actionButton.isClickable()) {
            actionButton.setClickable(true);
        }

        RotateAnimation rotation = createRotateAnimation(measureThread.getPreviousScore(), measureThread.getScore(), 900);
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Figures update only for real samples of a run still going, so a cancelled or
                // failed run does not overwrite the zeros set by resetViews.
                if (measureThread != null && sammpled) {
                    if (!measureThread.isCancelled() && !measureThread.isErrored()) {
                        maxSpeedText.setText(String.valueOf(measureThread.getMaxSpeed()));
                        minSpeedText.setText(String.valueOf(measureThread.getMinSpeed()));
                        averageSpeedText.setText(String.valueOf(measureThread.getAverageSpeed()));
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        needleView.startAnimation(rotation);
    }

    @UiThread
    void showRank(BaseResponse result) {
        // A result is shown only when state is "1" and the rank view is still visible, so a result
        // arriving after a reset or restart is dropped.
        if (result != null && TextUtils.equals("1", result.state) && rankText.isShown()) {
            try {
                String value = result.data;
                // A negative number is shown as 0 and a non-number is shown as sent: "-2" becomes
                // "0", "85.5" stays "85.5".
                float rank = Float.parseFloat(result.data);
                if (rank < 0) {
                    value = "0";
                } else {
                    value = result.data;
                }
                rankText.setText(String.format(getString(R.string.network_speed_beat_how_user), value));
            } catch (Exception e) {
                rankText.setText(String.format(getString(R.string.network_speed_beat_how_user), result.data));
            }

        } else {
            //Error hide
            rankText.setVisibility(View.INVISIBLE);
        }
    }

    @UiThread
    @Override
    public void onMeasureCancelled() {
        actionButton.setText(getString(R.string.network_speed_main_restart_measure));
        resetViews();
    }

    @UiThread
    @Override
    public void onMeasureFailed() {
        // Unlike a user cancel, a failure also re-enables the button, which is still disabled if
        // no sample arrived before the failure.
        Toast.makeText(this, getString(R.string.network_speed_main_measure_failure), Toast.LENGTH_SHORT).show();
        measuring = false;
        actionButton.setClickable(true);
        actionButton.setText(getString(R.string.network_speed_main_restart_measure));
        resetViews();
    }

    @AfterViews
    final void initViews() {
        resetViews();
        updateNetworkType();
    }

    @Click(R.id.actionButton)
    final void onMeasureButtonClick() {

        if (measuring) {
            if (measureThread != null) {
                measureThread.cancel();
            }

            //Umeng number
            UmengHelper.trackEventSafely(this, UmEvent.NETWORK_CANCEL);

            actionButton.setText(getString(R.string.network_speed_main_restart_measure));
            measuring = false;
            resetViews();
        } else {

            String buttonText = actionButton.getText().toString();
            if (TextUtils.equals(getString(R.string.network_speed_main_restart_measure), buttonText)) {
                //Umeng number
                UmengHelper.trackEventSafely(this, UmEvent.NETWORK_AFRESH);
            } else {
                //Umeng number
                UmengHelper.trackEventSafely(this, UmEvent.NETWORK_START);
            }

            String networkTypeValue = networkHelper.getNetworkTypeName();

            // Only the mobile dialog's start button leads to startMeasure; with no network the
            // dialog just informs.
            if (TextUtils.equals(NetworkHelper.TYPE_3G, networkTypeValue) || TextUtils.equals(NetworkHelper.TYPE_NON, networkTypeValue)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.base_prompt));

                if (TextUtils.equals(NetworkHelper.TYPE_3G, networkTypeValue)) {
                    builder.setMessage(getString(R.string.network_speed_warn_mobile_network));
                    builder.setNegativeButton(getString(R.string.base_cancel), null);
                    builder.setPositiveButton(getString(R.string.network_speed_main_start_measure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // do start
                            startMeasure();
                        }
                    });
                } else if (TextUtils.equals(NetworkHelper.TYPE_NON, networkTypeValue)) {
                    builder.setMessage(getString(R.string.network_speed_warn_not_network));
                    builder.setPositiveButton(getString(R.string.base_known), null);
                }

                builder.create();
                builder.show();
            } else {
                startMeasure();
            }
        }
    }

    /**
     * The button stays disabled until the first sample or a failure. A new thread is built for
     * every run, since a Java Thread can be started only once.
     */
    public final void startMeasure() {

        actionButton.setClickable(false);
        resetViews();
        updateNetworkType();
        measuring = true;
        actionButton.setText(getString(R.string.network_speed_main_cancel_measure));
        measureThread = new MeasureNetworkThread();
        // The listener is set before start() so no callback can be missed.
        measureThread.setListener(this);
        measureThread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the timer and flags the thread so an ongoing download ends at its next check
        // instead of running on after the screen closes.
        if (measureThread != null) {
            measureThread.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmAgent.pauseSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmAgent.resumeSession(this);
    }
}
