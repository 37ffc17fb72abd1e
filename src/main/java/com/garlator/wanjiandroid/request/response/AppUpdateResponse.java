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
    public Data data;/** 存储的一些信息 */

    public static class Data extends Jsonable {
        public String title;
        public String content;
        public String lnk;
        public String ver;
        public int code; // 版本号 编号
        public int type;
    }

}
