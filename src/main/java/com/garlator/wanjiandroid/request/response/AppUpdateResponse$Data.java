package com.garlator.wanjiandroid.request.response;

import com.garlator.wanjiandroid.beans.Jsonable;

public class AppUpdateResponse$Data extends Jsonable {
	/**
	 * Holds the enclosing response, so a Data can only be built with one.
	 */
	final AppUpdateResponse this$0;
	
	public AppUpdateResponse$Data(final AppUpdateResponse this$0) {
		this.this$0 = this$0;
	}
	public String title;
	public String content;
	public String lnk;
	public String ver;
	public int code; // 版本号 编号
	public int type;

}
