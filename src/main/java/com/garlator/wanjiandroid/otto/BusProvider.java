/*
 * Eager singleton holding two Otto buses: one requires every call to come from the main thread and
 * the other accepts calls from any thread. Events posted on one bus are not delivered to
 * subscribers registered on the other.
 */
package com.garlator.wanjiandroid.otto;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class BusProvider {

    private Bus mainBus;

    private Bus anyThreadBus;

    private static BusProvider instance = new BusProvider();

    private BusProvider() {
        mainBus = new Bus(ThreadEnforcer.MAIN);
        anyThreadBus = new Bus(ThreadEnforcer.ANY);
    }

    public static BusProvider getInstance() {
        return instance;
    }

    public final Bus getMainBus(){
        return mainBus;
    }

    public final Bus getAnyThreadBus(){
        return anyThreadBus;
    }

}
