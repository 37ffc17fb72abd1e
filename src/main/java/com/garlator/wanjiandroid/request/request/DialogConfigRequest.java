package com.garlator.wanjiandroid.request.request;

import android.os.Build;

import com.garlator.wanjiandroid.base.OSHelper;
import com.garlator.wanjiandroid.beans.Jsonable;

/**
 * Query parameters for the dialog configuration request. Values are concatenated as is, so model
 * and release strings go out unchanged.
 */
public class DialogConfigRequest extends Jsonable {

	private OSHelper osHelper;
	public final int projectid = 201;
	public String p;
	public String v;
	public String sv;
	public String clientid;
	public int apptype;
	public int ib;
	public int id;
	public int action;

	public DialogConfigRequest(int id, int action, OSHelper osHelper) {
		super();
		p = Build.MODEL;
		v = Build.VERSION.RELEASE;
		sv = "1.2.1";
		apptype = 0;
		clientid = osHelper.getClientId();
		ib = OSHelper.isRooted() ? 1 : 0;
		this.id = id;
		this.action = action;
	}

	public DialogConfigRequest(OSHelper osHelper) {
		super();
		p = Build.MODEL;
		v = Build.VERSION.RELEASE;
		sv = "1.2.1";
		apptype = 0;
		clientid = osHelper.getClientId();
		ib = OSHelper.isRooted() ? 1 : 0;
	}

	
	/**
	 * Sends id and action but no projectid. toRequestParamsUrl sends projectid but no id or
	 * action.
	 */
	public String toRequestCallBackParamsUrl() {
		return "id=" + id + "&action=" + action + "&p=" + p + "&v=" + v + "&sv=" + sv + "&clientid=" + clientid + "&apptype=" + apptype + "&ib=" + ib;
	}

	public String toRequestParamsUrl() {
		return "projectid=" + projectid + "&p=" + p + "&v=" + v + "&sv=" + sv + "&clientid=" + clientid + "&apptype=" + apptype + "&ib=" + ib;
	}

}
