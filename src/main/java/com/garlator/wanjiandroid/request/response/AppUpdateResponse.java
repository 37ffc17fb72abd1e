package com.garlator.wanjiandroid.request.response;

import com.garlator.wanjiandroid.beans.Jsonable;

/**
 * App更新的response
 */
public class AppUpdateResponse extends Jsonable {

    public String state;/** 请求的状态码 */

    /**
     * The offered update: title, content, link, version and code.
     */
    public AppUpdateResponse$Data data;/** 存储的一些信息 */

}
