/*
 * Wraps a DialogPopConfigResponse so it travels as one event object, storing the response exactly
 * as given, null included.
 */
package com.garlator.wanjiandroid.otto.event;

import com.garlator.wanjiandroid.request.response.DialogPopConfigResponse;

public class DialogPopEvent {

    public DialogPopConfigResponse response;
    public DialogPopEvent(DialogPopConfigResponse response){
        this.response = response;
    }
}
