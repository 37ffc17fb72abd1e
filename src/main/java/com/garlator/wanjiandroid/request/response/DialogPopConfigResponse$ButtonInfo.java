package com.garlator.wanjiandroid.request.response;

import com.garlator.wanjiandroid.beans.Jsonable;

/**
 * One button of a configured dialog, told apart by index.
 */
public class DialogPopConfigResponse$ButtonInfo extends Jsonable {
	// 按钮索引
	public int index;
	// 按钮对应的行为
	public int action;
	public String data;
	public String label;
}
