/*
 * Base type whose toJson turns the concrete subclass instance into JSON using the single Gson held
 * by Jsoner.
 */
package com.garlator.wanjiandroid.beans;

public class Jsonable {
    public String toJson(){
        return Jsoner.getInstance().toJson(this);
    }
}
