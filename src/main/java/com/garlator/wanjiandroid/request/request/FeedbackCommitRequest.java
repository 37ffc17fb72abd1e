package com.garlator.wanjiandroid.request.request;

import com.garlator.wanjiandroid.beans.Jsonable;

/**
 * 反馈请求
 */
public class FeedbackCommitRequest extends Jsonable {
    
    /** 联系人邮箱 */
    public String email;
    
    /** 反馈内容 */
    public String content;
}
