package com.garlator.wanjiandroid.request.response;

import com.garlator.wanjiandroid.beans.Jsonable;

/**
 * 基本的response
 */

public class BaseResponse extends Jsonable {

    public String state;/** 请求的状态码 */

    /**
     * Here data is a plain string, not a typed object.
     */
    public String data;/** 存储的一些信息 */

}
