package com.garlator.wanjiandroid.request.response;

import com.garlator.wanjiandroid.beans.Jsonable;

import java.util.List;

public class DialogPopConfigResponse$Data extends Jsonable {
	public int id;
	public int type;
	public String title;
	public String content;
	public int level;
	public int poptotal;
	/**
	 * Buttons of this dialog, each with its own index and action.
	 */
	public List<DialogPopConfigResponse$ButtonInfo> btns;
}
