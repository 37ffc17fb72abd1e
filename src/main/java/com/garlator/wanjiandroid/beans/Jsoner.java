/*
 * Holds one lazily created Gson object that every caller shares, to convert between JSON strings
 * and objects of a given class.
 */
package com.garlator.wanjiandroid.beans;

import com.google.gson.Gson;

public class Jsoner {
    private static Jsoner instance;
    private Gson gson= new Gson();
    public static Jsoner getInstance() {
        // The first call creates the instance and later calls reuse it.
        if (instance == null) {
            instance = new Jsoner();
        }
        return instance;
    }

    /**
     * The private constructor means instances come only from getInstance.
     */
    private Jsoner() {

    }

    public final <T> T fromJson(String json, Class<T> type) {
        return  gson.fromJson(json,type);
    }

    public final String toJson(Object src) {
        return gson.toJson(src);
    }
}
