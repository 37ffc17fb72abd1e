package com.garlator.wanjiandroid.request.response;

import com.garlator.wanjiandroid.beans.Jsonable;

import java.util.List;

public class DialogPopConfigResponse extends Jsonable {

	public int code;
	public String msg;
	/**
	 * A single response can describe several dialogs.
	 */
	public List<DialogPopConfigResponse$Data> data;

}
