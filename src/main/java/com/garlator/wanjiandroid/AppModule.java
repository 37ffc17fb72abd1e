package com.garlator.wanjiandroid;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.garlator.wanjiandroid.base.BatteryUtils;
import com.garlator.wanjiandroid.base.DeviceUtils;
import com.garlator.wanjiandroid.base.Hexer;
import com.garlator.wanjiandroid.base.codec.CodecHexer;
import com.garlator.wanjiandroid.otto.BusProvider;
import com.garlator.wanjiandroid.request.helper.HttpHelper;
import com.garlator.wanjiandroid.request.helper.HttpHelperSwitcher;
import com.garlator.wanjiandroid.services.WJService_;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Dagger module providing application wide dependencies.
 */
@Module(injects = {App.class, BatteryUtils.class, DeviceUtils.class, WJService_.class},
        library = true,
        complete = false)
public class AppModule {
    // The module is declared incomplete, so Dagger does not require it to supply dependencies it
    // uses but does not provide, such as CodecHexer and HttpHelperSwitcher.
    private Context context;

    /**
     * Initializes the module with the provided app context.
     *
     * @param context the app context
     */
    public AppModule(Context context) {
        this.context = context;
    }

    /**
     * Provides the app context.
     *
     * @return the app/application context
     */
    @Provides
    @Singleton
    Context provideAppContext() {
        return context;
    }

    /**
     * Provides the bus common objects to send events on any Thread.
     *
     * @return the bus object
     */
    @Provides
    @Named("any")
    Bus provideAnyBus(BusProvider busProvider) {
        return busProvider.getAnyThreadBus();
    }

    // Binds the Hexer interface to CodecHexer. @Singleton keeps one Hexer per graph.
    @Provides
    @Singleton
    Hexer provideHexer(CodecHexer codecHexer) {
        return codecHexer;
    }

    // HttpHelperSwitcher decides which HttpHelper is used. Because this is @Singleton, that choice
    // is made once per graph.
    @Provides
    @Singleton
    HttpHelper provideHttpHelper(HttpHelperSwitcher switcher) {
        return switcher.getHttpHelper();
    }

    /**
     * Provides the bus common objects to send events on main Thread.
     *
     * @return the bus object
     */
    @Provides
    @Named("main")
    Bus provideMainBus(BusProvider busProvider) {
        return busProvider.getMainBus();
    }

    // Unscoped, so this method runs on every request for BusProvider.
    @Provides
    BusProvider provideBusProvider() {
        return BusProvider.getInstance();
    }

    // One OkHttpClient per graph, shared by every injection.
    @Provides
    @Singleton
    OkHttpClient provideOKHttpClient() {
        return new OkHttpClient();
    }
}
