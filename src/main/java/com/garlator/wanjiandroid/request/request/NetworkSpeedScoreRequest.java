package com.garlator.wanjiandroid.request.request;

import com.garlator.wanjiandroid.beans.Jsonable;

/**
 * Score and ISP are both carried as strings.
 */
public class NetworkSpeedScoreRequest extends Jsonable {
    public String score;
    public String ISP;
}
