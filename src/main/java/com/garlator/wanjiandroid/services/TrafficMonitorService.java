/*
 * Keeps a running count of mobile data used, in megabytes, against a quota held in preferences,
 * and warns as it runs out. onCreate compares the last saved record time with the clock and the
 * cycle start day. If the clock went back, or a cycle boundary passed while the service was not
 * running, it posts a reset prompt and stops. Otherwise it folds in the bytes seen since the saved
 * baseline, may show an ongoing foreground notification, and starts a timer. Each tick runs on the
 * Timer thread and adds new bytes, resets on the start day, raises warnings and saves the time,
 * while bus events show or hide the notification.
 */
package com.garlator.wanjiandroid.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.TrafficStats;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v7.app.NotificationCompat;
import android.widget.RemoteViews;

import com.asdj.afjiasdf.R;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.garlator.wanjiandroid.App;
import com.garlator.wanjiandroid.otto.event.TrafficNotificationChangeEvent;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.ui.traffic.TrafficMainActivity_;
import com.garlator.wanjiandroid.ui.traffic.TrafficUsedSettingActivity_;

import dagger.ObjectGraph;

import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Named;

import org.androidannotations.annotations.EService;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EService
public class TrafficMonitorService extends Service {

    /**
     * Id of the ongoing notification. updateRemoteViews reposts under the same id, so the shown
     * notification is replaced rather than duplicated.
     */
    private static final int NOTIFICATION_ID = 4;

    /**
     * Filled by the dependency graph in onCreate, and must be set before bus.register runs.
     */
    @Inject@Named("any") Bus bus;
    /**
     * Assigned by TrafficMonitorService_ before this class's onCreate runs.
     */
    @Pref OtherPref_ prefs;
    @SystemService NotificationManager notificationManager;


    private ObjectGraph objectGraph;



    private Timer timer;

    /**
     * Set to this only when tracking is enabled; the notification builders use it.
     */
    Context context;

    private MyTimerTask timerTask;

    /**
     * Ticks every ten seconds, after a one-second first delay.
     */
    public static final int PERIOD_MILLIS = 10 * 1000;

    /**
     * Mobile rx+tx byte total last folded into the used figure; each tick counts only the growth
     * past it.
     */
    long lastTotalBytes;

    /**
     * Date of the previous tick. It stays null until the first tick ends, so the first tick never
     * resets the cycle.
     */
    TrafficMonitorService.MyDate lastDate;

    /**
     * Current foreground notification, or null when hidden. Both the main thread and the Timer
     * thread use it.
     */
    Notification notification;

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients get this instance through the binder.
        return new TrafficMonitorService.MyBinder(this);
    }

    @Override
    public void onCreate() {
        // Extends the application graph with this service's module and injects bus. Registration
        // must follow, so that events reach the handler.
        objectGraph = ((App) getApplication()).getObjectGraph().plus(new TrafficMonitorServiceModule(this));
        objectGraph.inject(this);
        bus.register(this);
        // When tracking is off, the service stops at once and no timer is started.
        if(prefs.isSettingTraffic().get()){
            context = this;
            long now = System.currentTimeMillis();
            int startDay = prefs.startDayTraffic().get();
            // Days in the current month. A start day past it, such as 31 in a 30-day month, is
            // treated as the last day.
            int maxDayOfMonth = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
            long totalMobileBytes =prefs.recentTotalMobileBytes().get();
            lastTotalBytes = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();

            //设置为流量监控的时间
            if(prefs.updateRecordTime().get()==0){
                // A zero record time means none was saved yet, so this run becomes the first
                // record and the boundary checks are skipped.
                prefs.edit().updateRecordTime().put(now).apply();
            }else {
                long recordTime = prefs.updateRecordTime().get();

                // A saved time later than now means the clock went backwards. The service prompts
                // a reset and stops without starting a timer.
                if(recordTime>now){
                    showResetNotification();
                    return;
                }
                MyDate nowDate = new MyDate(now);
                MyDate recordDate = new MyDate(recordTime);
                // Accepts only a gap inside one cycle: the same month, or the next month on an
                // earlier day, including December to January. E.g. with a record on 15 March, 10
                // April passes, while 20 April or any day in May prompts a reset.
                if (!((nowDate.year == recordDate.year && recordDate.month == nowDate.month)
                        || (nowDate.year == recordDate.year && (nowDate.month - recordDate.month == 1) && nowDate.day < recordDate.day)
                        || ((nowDate.year - recordDate.year == 1) && recordDate.month == 12 && nowDate.month == 1 && nowDate.day < recordDate.day))) {
                    //系统时间在允许的范围之外
                    showResetNotification();
                    return;
                }
                if (recordDate.month == nowDate.month) {
                    // In the same month, a reset is due when the record is before the clamped
                    // start day and now is after it. E.g. with start 10, record 5 and now 12
                    // prompt a reset. Being on the start day does not, since both comparisons are
                    // strict.
                    if((recordDate.day < ((startDay <= maxDayOfMonth) ? startDay : maxDayOfMonth) && nowDate.day > ((startDay <= maxDayOfMonth) ? startDay : maxDayOfMonth))){
                        //跨月重启流量统计
                        showResetNotification();
                        return;
                    }
                } else {
                    // Across a month, with start 10: a record on 20 March and now 15 April prompts
                    // a reset, and so does a record on 5 March with now 3 April, because 10 March
                    // was passed.
                    if (((startDay <= maxDayOfMonth) ? startDay : maxDayOfMonth) < recordDate.day && nowDate.day > ((startDay <= maxDayOfMonth) ? startDay : maxDayOfMonth) ||
                            ((startDay <= maxDayOfMonth) ? startDay : maxDayOfMonth) > recordDate.day && nowDate.day < ((startDay <= maxDayOfMonth) ? startDay : maxDayOfMonth)) {
                        //跨月重启流量统计
                        showResetNotification();
                        return;
                    }
                }
            }
            // With no saved baseline, the current counter total is stored and counting starts from
            // here.
            if (totalMobileBytes == 0) {
                prefs.edit().recentTotalMobileBytes().put(lastTotalBytes).apply();
            } else {
                //大于0，开始进行流量统计
                if (totalMobileBytes > lastTotalBytes) {
                    //当前已消耗流量
                    float currentUsed = (lastTotalBytes) / (1024 * 1024f);
                    // usedTraffic is kept as a string, so it is parsed, summed and written back
                    // through formatTraffic.
                    double usedTraffic = Double.parseDouble(prefs.usedTraffic().get());
                    prefs.edit().usedTraffic().put(formatTraffic(usedTraffic+currentUsed)).apply();
                    prefs.edit().recentTotalMobileBytes().put(lastTotalBytes).apply();
                } else {
                    // Otherwise the service resumes from the saved baseline, so the first tick
                    // adds the bytes used since it was saved.
                    lastTotalBytes = totalMobileBytes;
                }
            }
            if(prefs.enableTrafficNotification().get()){
                // Shown before the timer starts, so the first tick can update it.
                startForegroundNotification();
            }
            if (timerTask != null) {
                timerTask.cancel();
            }
            timerTask = new TrafficMonitorService.MyTimerTask();
            timer = new Timer();
            timer.schedule(timerTask, 1000, PERIOD_MILLIS);
        }else {
            stopSelf();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        // timer stays null when onCreate returned early or tracking is off.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(prefs.enableTrafficNotification().get()){
            // Each start request redraws the shown notification from the current preferences.
            refreshNotification();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Two decimals with a dot, in any locale, e.g. 12.3456 becomes "12.35", so Double.parseDouble
     * reads it back.
     */
    public static String formatTraffic(double flow){
        return String.format(Locale.US, "%.2f",flow);
    }


    /**
     * Synchronized with stopForegroundNotification, since both the main and Timer threads call it.
     */
    private synchronized void updateRemoteViews(RemoteViews remoteViews){
        double totalTraffic = Double.parseDouble(prefs.totalTraffic().get());
        double usedTraffic = Double.parseDouble(prefs.usedTraffic().get());
        double remainTraffic = totalTraffic-usedTraffic;
        // A non-negative remainder is shown as traffic left, with the days to the next start day.
        // A negative one is shown as overuse by its absolute value, e.g. total 100 and used 112.5
        // shows 12.50.
        if(remainTraffic>=0){
            remoteViews.setTextViewText(R.id.tvRemainTraffic,String.format(getString(R.string.traffic_notification_remain_traffic),String.format("%.2f",remainTraffic),""+getDaysRemaining(false)));
        }else {
            remoteViews.setTextViewText(R.id.tvRemainTraffic,String.format(getString(R.string.traffic_notification_exceed_traffic),String.format("%.2f",Math.abs(remainTraffic)),""+getDaysRemaining(false)));
        }
        // The bar's max is the quota in whole megabytes, and its progress is the remainder clamped
        // at 0, so the bar empties as usage grows.
        remoteViews.setProgressBar(R.id.progressBar,(int)totalTraffic,(int)((remainTraffic<0)?0:remainTraffic),false);
        // The views belong to the notification, so reposting it under the same id publishes the
        // edits.
        if(notification!=null){
            notificationManager.notify(NOTIFICATION_ID,notification);
        }
    }

    private void initGraph() {
        objectGraph = ((App) getApplication()).getObjectGraph().plus(new TrafficMonitorServiceModule(this));
        objectGraph.inject(this);
    }

    private void startMonitoring() {
        long now = System.currentTimeMillis();
        int startDay = prefs.startDayTraffic().get();
        int maxDayOfMonth = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        long totalMobileBytes =prefs.recentTotalMobileBytes().get();
        lastTotalBytes = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();

        //设置为流量监控的时间
        if(prefs.updateRecordTime().get()==0){
            prefs.edit().updateRecordTime().put(now).apply();
        }else {
            long recordTime = prefs.updateRecordTime().get();

            if(recordTime>now){
               showResetNotification();
               return;
            }
            MyDate nowDate = new MyDate(now);
            MyDate recordDate = new MyDate(recordTime);
            if (!((nowDate.year == recordDate.year && recordDate.month == nowDate.month)
                    || (nowDate.year == recordDate.year && (nowDate.month - recordDate.month == 1) && nowDate.day < recordDate.day)
                    || ((nowDate.year - recordDate.year == 1) && recordDate.month == 12 && nowDate.month == 1 && nowDate.day < recordDate.day))) {
                //系统时间在允许的范围之外
                showResetNotification();
                return;
            }
            if (recordDate.month == nowDate.month) {
                if((recordDate.day < ((startDay <= maxDayOfMonth) ? startDay : maxDayOfMonth) && nowDate.day > ((startDay <= maxDayOfMonth) ? startDay : maxDayOfMonth))){
                    //跨月重启流量统计
                    showResetNotification();
                    return;
                }
            } else {
                if (((startDay <= maxDayOfMonth) ? startDay : maxDayOfMonth) < recordDate.day && nowDate.day > ((startDay <= maxDayOfMonth) ? startDay : maxDayOfMonth) ||
                        ((startDay <= maxDayOfMonth) ? startDay : maxDayOfMonth) > recordDate.day && nowDate.day < ((startDay <= maxDayOfMonth) ? startDay : maxDayOfMonth)) {
                    //跨月重启流量统计
                    showResetNotification();
                    return;
                }
            }
        }
        if (totalMobileBytes == 0) {
            prefs.edit().recentTotalMobileBytes().put(lastTotalBytes).apply();
        } else {
            //大于0，开始进行流量统计
            if (totalMobileBytes > lastTotalBytes) {
                //当前已消耗流量
                float currentUsed = (lastTotalBytes) / (1024 * 1024f);
                double usedTraffic = Double.parseDouble(prefs.usedTraffic().get());
                prefs.edit().usedTraffic().put(formatTraffic(usedTraffic+currentUsed)).apply();
                prefs.edit().recentTotalMobileBytes().put(lastTotalBytes).apply();
            } else {
                lastTotalBytes = totalMobileBytes;
            }
        }
        if(prefs.enableTrafficNotification().get()){
            startForegroundNotification();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TrafficMonitorService.MyTimerTask();
        timer = new Timer();
        timer.schedule(timerTask, 1000, PERIOD_MILLIS);
    }

    private class MyTimerTask extends TimerTask{

        @Override
        public void run() {
            long totalMobileBytes = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
            long now = System.currentTimeMillis();
            // Skipped on the first tick, while lastDate is null.
            if(lastDate!=null){
                MyDate nowDate = new MyDate(now);
                // getDaysRemaining(true) is 0 only on the start day. Together with the day check,
                // the reset fires on the first tick after the date changes to that day.
                if(getDaysRemaining(true)==0){
                    if(nowDate.day!=lastDate.day){
                        resetTrafficPrefs();
                    }
                }
            }
            // Only growth is counted. E.g. 10,485,760 more bytes adds 10.00 to the used total and
            // becomes the new baseline.
            if(totalMobileBytes>lastTotalBytes){
                long diff = totalMobileBytes-lastTotalBytes;
                lastTotalBytes = totalMobileBytes;
                //更新已消耗流量
                double usedTraffic = Double.parseDouble(prefs.usedTraffic().get());
                float add = (diff) / (1024 * 1024f);
                prefs.edit().usedTraffic().put(formatTraffic(usedTraffic+add)).apply();
                prefs.edit().recentTotalMobileBytes().put(lastTotalBytes).apply();
                // Reads the field once, so a concurrent hide that nulls it can't change it between
                // the check and the use.
                Notification shown = notification;
                if(shown!=null&&shown.contentView!=null&&prefs.enableTrafficNotification().get()){
                    updateRemoteViews(shown.contentView);
                }
            }
            //需要监控流量消耗是否耗尽某极限值了？
            notifyUsageWarning();
            lastDate = new MyDate(now);
            // Saved every tick, so the next onCreate compares against the last time the service
            // ran.
            prefs.edit().updateRecordTime().put(now).apply();
        }
    }

    private void showResetNotification(){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setSmallIcon(R.drawable.base_notification_small_logo);
        builder.setContentText(getString(R.string.traffic_service_traffic_reset_warn));
        builder.setContentTitle(getString(R.string.base_prompt));
        builder.setAutoCancel(true);
        Intent intent = new Intent(context, TrafficUsedSettingActivity_.class);
        // Passes reset=true to the settings activity that opens on tap.
        intent.putExtra("reset",true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 12 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for this
        // prompt.
        builder.setContentIntent(PendingIntent.getActivity(context, 12, intent, PendingIntent.FLAG_CANCEL_CURRENT));

        Notification notification = builder.build();
        //构建通知
        notificationManager.notify(101, notification);
        // Stops the service after prompting; every caller returns right after.
        stopSelf();
    }

    /**
     * Starts a new cycle: zero used traffic, clear the three warning flags so they can fire again,
     * then redraw the notification.
     */
    private void resetTrafficPrefs(){
        prefs.edit().usedTraffic().put("0").apply();
        prefs.edit().trafficExceed95Warn().put(false).apply();
        prefs.edit().trafficExceed80Warn().put(false).apply();
        prefs.edit().trafficExceed100Warn().put(false).apply();
        refreshNotification();
    }

    private void restartTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TrafficMonitorService.MyTimerTask();
        timer = new Timer();
        timer.schedule(timerTask, 1000, PERIOD_MILLIS);
    }

    private void notifyUsageWarning() {
        double usedTraffic = Double.parseDouble(prefs.usedTraffic().get());
        double totalTraffic = Double.parseDouble(prefs.totalTraffic().get());
        double remainTraffic = totalTraffic-usedTraffic;
        double percent = usedTraffic/totalTraffic;
        // The percentage is truncated, e.g. 85.7 used of 100 gives 85, which falls in the 80 band.
        // With a zero quota and some usage the ratio is infinite and casts to Integer.MAX_VALUE,
        // the 100 band; with both zero it is NaN and casts to 0.
        int percentage = (int)(percent * 100);
        boolean needToNotify = false;
        //检查流量是否耗尽80%
        if (percentage>=80&&percentage<95) {
            if (!prefs.trafficExceed80Warn().get()) {
                needToNotify = true;
                prefs.edit().trafficExceed80Warn().put(true).apply();
            }else {
                needToNotify = false;
            }
        }
        //检查流量是否耗尽95%
        else if (percentage>=95&&percentage<100) {
            if (!prefs.trafficExceed95Warn().get()) {
                needToNotify = true;
                prefs.edit().trafficExceed95Warn().put(true).apply();
            }else {
                needToNotify = false;
            }
        }else if(percentage>=100){
            if (!prefs.trafficExceed100Warn().get()) {
                needToNotify = true;
                prefs.edit().trafficExceed100Warn().put(true).apply();
            }else {
                needToNotify = false;
            }
        }
        if (needToNotify) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.base_notification_small_logo);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            // At 100% or more the text is fixed; otherwise it gives the percentage and the
            // remaining megabytes.
            builder.setContentText(percentage>=100 ? getString(R.string.traffic_notification_push_warn_exceed_traffic_full) : String.format(getString(R.string.traffic_notification_push_warn_exceed_traffic), "" + percentage, String.format("%.2f", remainTraffic)));
            builder.setContentTitle(getString(R.string.base_prompt));
            builder.setAutoCancel(true);

            Intent intent = new Intent(context, TrafficMainActivity_.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder.setContentIntent(PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_CANCEL_CURRENT));

            // Posted under id 10, so a newer warning replaces an older one.
            Notification notification = builder.build();
            //构建通知
            notificationManager.notify(10, notification);
        }
    }

    /**
     * Returned by onBind; bound clients call getService to reach this instance.
     */
    public static class MyBinder extends Binder {
        final TrafficMonitorService service;

        public MyBinder(TrafficMonitorService service) {
            this.service = service;
        }

        public final TrafficMonitorService getService() {
            return service;
        }
    }

    /**
     * Year, 1-based month and day of a time in the default time zone. The month check in onCreate
     * relies on 12 and 1 meaning December and January.
     */
    private class MyDate {
        long year;
        long month;
        long day;

        MyDate(long time) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time); //初始化
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DATE);
        }
    }

    /**
     * Counts the days from today to the next cycle start day. E.g. start 5 and today 20 in a
     * 31-day month gives 31-20+5 = 16; start 20 and today 5 gives 15.
     */
    public final int getDaysRemaining(boolean getAnyWay){
        int startDay = prefs.startDayTraffic().get();
        int maxDayOfMonth = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        int now = Calendar.getInstance().get(Calendar.DATE);
        int days=0;
        // On the start day the result is 0, and the timer passes true to keep that 0 as its reset
        // signal.
        if (startDay == now) {
           days = 0;
        } else if (startDay > now) {
            // A start day past the month's end is clamped. E.g. start 31 on 28 February of a
            // 28-day month gives 0, so that day counts as the start day.
            if (startDay > maxDayOfMonth) {
                startDay = maxDayOfMonth;
            }
            days =  startDay - now;
        } else if (startDay < now) {
            days =  maxDayOfMonth - now + startDay;
        }
        // For display, 0 becomes a full cycle: the next month's clamped start day plus the days
        // left this month. E.g. start 15 on the 15th of a 30-day month gives 15 + 15 = 30.
        if(days==0&&!getAnyWay){
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH,1);
            int nextMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            days = (startDay <= nextMaxDay ? startDay: nextMaxDay)+(maxDayOfMonth-now);
        }
        return days;
    }

    /**
     * Builds the ongoing notification around custom views, stores it and fills it, then makes the
     * service foreground under NOTIFICATION_ID.
     */
    private void startForegroundNotification(){
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.base_notification_small_logo);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        }
        RemoteViews remoteViews;
        if(Build.MANUFACTURER.equalsIgnoreCase("Meizu")){
            remoteViews = new RemoteViews(getPackageName(), R.layout.traffic_monitor_notification_view_meizhu);
        }else {
            remoteViews = new RemoteViews(getPackageName(), R.layout.traffic_monitor_notification_view);
        }
        builder.setContent(remoteViews);
        builder.setAutoCancel(false);
        // Ongoing and not auto-cancelled, so a tap opens the main traffic screen without
        // dismissing it.
        builder.setOngoing(true);
        Intent intent = new Intent(context, TrafficMainActivity_.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.setContentIntent(PendingIntent.getActivity(context, 11, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        // Assigned before updateRemoteViews so its repost finds it. refreshNotification and the
        // timer then reach these views through contentView.
        notification = builder.getNotification();
        updateRemoteViews(remoteViews);
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Synchronized with updateRemoteViews. Nulling the field stops later redraws and reposts.
     */
    private synchronized void stopForegroundNotification(){
        stopForeground(true);
        notification = null;
    }

    /**
     * Redraws only while a notification with content views is shown.
     */
    public final void refreshNotification(){
        if(notification!=null&&notification.contentView!=null){
            updateRemoteViews(notification.contentView);
        }
    }

    @Subscribe
    public void onNotificationShowChange(TrafficNotificationChangeEvent changeEvent){
        if(changeEvent.enabled){
            startForegroundNotification();
        }else {
            stopForegroundNotification();
        }
    }

}
