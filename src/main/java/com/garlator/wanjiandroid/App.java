/*
 * Starts the app process and builds the shared dependency graph. onCreate first installs the crash
 * helper with MainActivity_ as the restart screen, then reads AppConfig, builds a Dagger
 * ObjectGraph from AppModule, SysServiceModule and ConfigModule, and injects this App. After that
 * it sets log4j to DEBUG, turns on push with messageHandler attached, and records the install
 * channel. Other code reaches the graph through getObjectGraph, which returns null until onCreate
 * has stored it.
 */
package com.garlator.wanjiandroid;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.app.NotificationCompat;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.base.ChannelManagerHelper;
import com.garlator.wanjiandroid.components.debug.CrashHelper;
import com.garlator.wanjiandroid.configs.AppConfigHelper;
import com.garlator.wanjiandroid.configs.app.AppConfig;
import com.garlator.wanjiandroid.configs.log.MainLog4jIniter;
import com.garlator.wanjiandroid.ui.main.MainActivity_;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import dagger.ObjectGraph;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.util.Arrays;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class App extends Application {
    /**
     * Public and static, so it can be read without an App reference; any read before initChannel
     * runs during onCreate sees "default".
     */
    public static String channel = "default";

    private Logger logger = Logger.getLogger(getClass().getSimpleName());

    /**
     * Only messages whose builder_id is 1 get this custom notification, with their title and
     * text, dismissed on tap. Every other value falls back to the default notification from the
     * push library.
     */
    private UmengMessageHandler messageHandler = new UmengMessageHandler() {
        @Override
        public Notification getNotification(Context context,
                                            UMessage msg) {
            switch (msg.builder_id) {
                case 1:
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    builder.setSmallIcon(R.drawable.base_notification_small_logo);
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                    builder.setContentText(msg.text);
                    builder.setContentTitle(msg.title);
                    builder.setAutoCancel(true);
                    return builder.build();
                default:
                    return super.getNotification(context, msg);
            }
        }
    };

    /**
     * Null until onCreate assigns it, and it is not reassigned afterwards in the shown startup
     * path.
     */
    private ObjectGraph objectGraph;

    private void initObjectGraph(AppConfig appConfig) {
        objectGraph = ObjectGraph.create(Arrays.asList(new AppModule(this), new SysServiceModule(),
                new ConfigModule(appConfig)).toArray());
        objectGraph.inject(this);
    }

    private void initChannel() {
        // The channel is assigned before the next call, so that call receives the resolved value
        // rather than "default".
        channel = ChannelManagerHelper.getChannel(this);
        AnalyticsConfig.a(App.channel);
    }

    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
        mPushAgent.onAppStart();
        mPushAgent.setMergeNotificaiton(false);
        MobclickAgent.a();
        // The handler is attached only after the agent is enabled and started; from then on its
        // getNotification decides how each incoming message is shown.
        mPushAgent.setMessageHandler(messageHandler);
    }

    private void initLog() {
        Level level = Level.DEBUG;
        MainLog4jIniter mainLog4jIniter = new MainLog4jIniter(this);
        try {
            final LogConfigurator logConfigurator = new LogConfigurator();
            logConfigurator.setFileName(mainLog4jIniter.getLogFileName());
            logConfigurator.setFilePattern("%d - [%-6p-%c] - %m%n");
            if (level != null) {
                logConfigurator.setRootLevel(level);
            } else {
                logConfigurator.setRootLevel(Level.ERROR);
            }
            logConfigurator.setLevel("org.apache",
                    Level.ERROR);
            logConfigurator.configure();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers running before onCreate finishes, or before the graph line in it, get null.
     */
    public final ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化崩溃处理器
        CrashHelper.setRestartActivity(MainActivity_.class);
        CrashHelper.enable();
        CrashHelper.install(this);
        // The config must be read before the graph is built, because ConfigModule takes it as its
        // constructor argument and serves it as the AppConfig binding.
        AppConfig appConfig = AppConfigHelper.getAppConfig(this);
        //注入AppConfig
        objectGraph = ObjectGraph.create(Arrays.asList(new AppModule(this), new SysServiceModule(),
                new ConfigModule(appConfig)).toArray());
        // App is listed in AppModule's injects, so the graph accepts this call.
        objectGraph.inject(this);
        //初始化日志
        Level level = Level.DEBUG;
        // The level is fixed at DEBUG here, whatever the build type.
        new MainLog4jIniter(this).configure(level);
        //初始化推送
        initPush();
        //初始化渠道号
        initChannel();
    }
}
