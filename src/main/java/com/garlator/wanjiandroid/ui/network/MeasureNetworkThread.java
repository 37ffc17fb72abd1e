/*
 * Measures download speed: run() streams a file over HTTP and only adds to bytesRead, while a
 * Timer task samples that count once a second on its own thread. Each tick with data turns the
 * byte delta since the last tick into a KB sample, a needle score and updated min, max and
 * average, and reports them through the listener. A run ends when SAMPLE_COUNT samples are taken,
 * the stream ends, the request fails or cancel() is called; both threads share the counters and
 * the cancelled flag.
 */
package com.garlator.wanjiandroid.ui.network;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * 测速
 */
public class MeasureNetworkThread extends Thread {

    public static final int SAMPLE_COUNT = 15;
    public volatile int bytesRead = 0;
    public List<Integer> speedSamples = new ArrayList<>();
    NetworkMeasureistener listener;
    private MonitorThreadTask monitorTask;

    private int minSpeed;
    private int maxSpeed;
    private int averageSpeed;
    float score;
    float previousScore;
    int lastBytes;
    int remainingSamples;
    volatile boolean cancelled = false;
    private Timer timer;
    private boolean errored;

    /**
     * Maps bytes per second to a needle angle of 0 to 160 by linear bands on whole kilobytes
     * (integer division drops the remainder): under 128 KB maps to 0-40, 128-512 to 40-80,
     * 512-1024 to 80-120, 1024-5120 to 120-140, 5120-10240 to 140-160, and 10240 or more to 160.
     * For example 300 KB/s gives 40 + 172/384 x 40, about 57.9.
     */
    public static float speedToScore(int bytesPerSecond) {
        float score;
        float kbps = (bytesPerSecond / 1024) * 1.f;
        if (kbps < 128) {
            score = kbps / 128 * 40;
        } else if (kbps >= 128 && kbps < 512) {
            score = 40 + ((kbps - 128) / (512 - 128) * 40);
        } else if (kbps >= 512 && kbps < 1024) {
            score = 80 + ((kbps - 512) / (1024 - 512) * 40);
        } else if (kbps >= 1024 && kbps < 5 * 1024) {
            score = 120 + ((kbps - 1024) / ((5 * 1024) - 1024) * 20);
        } else if (kbps >= 1024 * 5 && kbps < 1024 * 10) {
            score = 140 + ((kbps - 1024 * 5) / (1024 * 10 - 1024 * 5)) * 20;
        } else if (kbps >= 1024 * 10) {
            score = 160;
        } else {
            score = 0;
        }
        return score;
    }

    @Override
    public void run() {

        Response response = null;
        remainingSamples = SAMPLE_COUNT;

        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url("http://q1.speedtest.example/tui11/wscs.zip").build();
            client.setConnectTimeout(50000, TimeUnit.MILLISECONDS);
            client.setReadTimeout(50000,TimeUnit.MILLISECONDS);
            client.setWriteTimeout(50000,TimeUnit.MILLISECONDS);


            timer = new Timer();
            monitorTask = new MonitorThreadTask();
            // First tick after 500 ms, then every second; the ticks run on the Timer thread
            // alongside the blocking reads below.
            timer.schedule(monitorTask, 500, 1000);

            response = client.newCall(request).execute();

            if(response.isSuccessful()) {

                // A return inside try still runs finally but skips the onMeasureCancelled check
                // after it; the same holds for the return in the loop.
                if(cancelled){
                    return;
                }

                BufferedInputStream in = new BufferedInputStream(response.body().byteStream());
                byte[] buffer = new byte[10*1024*1024];
                int read = 0;

                while(true){
                    if((read = in.read(buffer)) == -1){
                        // If the stream ends before SAMPLE_COUNT samples, stats come from the
                        // samples so far; with none, computeStats throws on the empty list and the
                        // catch reports a failure instead.
                        monitorTask.cancel();

                        if(!cancelled){
                            computeStats();

                            if(listener != null ){
                                listener.onMeasureDone(score);
                            }
                        }
                        break;
                    }

                    // The loop also stops here after the monitor sets cancelled on its last
                    // sample, so that run reports only onMeasureDone.
                    if(cancelled){
                        return;
                    }

                    bytesRead+=read;
                }
            } else {
                monitorTask.cancel();
                if(listener!=null){
                    listener.onMeasureFailed();
                }
            }

        }catch (Exception e){
            errored = true;
            monitorTask.cancel();
            if(listener != null ){
                listener.onMeasureFailed();
            }
        } finally {
            if(timer != null){
                timer.cancel();
            }
            if(response != null){
                try {
                    response.body().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only without an early return, that is after the stream ended or a failure, and
        // only if cancelled was set by then.
        if(cancelled && listener != null){
            listener.onMeasureCancelled();
        }
    }

    /**
     * Needs at least one sample. A descending sort puts the maximum first and the minimum last,
     * and the average is an integer division, so samples 300, 120, 90 give max 300, min 90,
     * average 170.
     */
    final void computeStats(){
        Collections.sort(speedSamples,new Comparator(){
            private int compareDescending(Integer integer1,Integer integer2){
                return integer2.compareTo(integer1);
            }
            @Override
            public int compare(Object obj, Object obj1) {
                return compareDescending((Integer)obj, (Integer)obj1);
            }
        });

        int sum = 0;
        for(int i = 0; i<speedSamples.size(); i++){
            sum+=speedSamples.get(i);
        }
        maxSpeed = speedSamples.get(0);
        averageSpeed = sum / speedSamples.size();
        minSpeed = speedSamples.get(speedSamples.size()-1);
    }

    /**
     * Before any bytes arrive a tick records nothing and flips score between 0 and 7, so the
     * listener still gets an update each second; after that each tick records one sample.
     */
    final class MonitorThreadTask extends TimerTask {
        @Override
        public void run() {
            if(cancelled){
                cancel();
            }

            previousScore= score;

            if(bytesRead != 0){
                remainingSamples--;
                int currentBytes = bytesRead;
                // Bytes since the previous tick, one second apart, so bytes per second: a rise
                // from 1,048,576 to 1,572,864 gives 524,288, stored as 512 KB and scored 80.
                int tempDelta = currentBytes - lastBytes;
                speedSamples.add(tempDelta/1024);
                lastBytes = currentBytes;
                score = MeasureNetworkThread.speedToScore(tempDelta);

                computeStats();

                if(listener != null ){
                    listener.onSpeedSample(tempDelta,true);
                }

                // The monitor ends the run itself: setting cancelled stops the download loop, and
                // done reports the last tick's score, not the average.
                if(remainingSamples == 0){
                    cancelled = true;
                    cancel();

                    if(listener != null){
                        listener.onMeasureDone(score);
                    }
                }
            } else {
                if(score == 0.f){
                    score = 7.f;
                }else {
                    score = 0.f;
                }

                if(listener != null){
                    listener.onSpeedSample(0,false);
                }
            }
        }

    }

    public final void cancel(){
        if(monitorTask != null){
            monitorTask.cancel();
        }

        cancelled = true;
    }

    public final void setListener(NetworkMeasureistener networkMeasureistener){
        listener = networkMeasureistener;
    }

    /**
     * 最小网速 (KB/S)
     */
    public final int getMinSpeed(){
        return minSpeed;
    }

    /**
     * 最大网速 (KB/S)
     */
    public final int getMaxSpeed(){
        return maxSpeed;
    }

    /**
     * 平均网速
     */
    public final int getAverageSpeed(){
        return averageSpeed;
    }

    /**
     * 是否取消
     */
    public final boolean isCancelled(){
        return cancelled;
    }

    /**
     * 当前分数
     */
    public final float getScore(){
        return score;
    }

    /**
     * 上一次的分数
     */
    public final float getPreviousScore(){
        return previousScore;
    }

    public final boolean isErrored(){
        return errored;
    }

    interface NetworkMeasureistener{
        void onSpeedSample(int bytesPerSecond,boolean sample);
        void onMeasureDone(float score);
        void onMeasureCancelled();
        void onMeasureFailed();
    };
}
