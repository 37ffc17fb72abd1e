package com.garlator.wanjiandroid.request.response;

import com.garlator.wanjiandroid.beans.Jsonable;

import java.util.List;

public class DialogPopConfigResponse extends Jsonable {

	public int code;
	public String msg;
	/**
	 * A single response can describe several dialogs.
	 */
	public List<Data> data;

	public static class Data extends Jsonable {
		public int id;
		public int type;
		public String title;
		public String content;
		public int level;
		public int poptotal;
		/**
		 * Buttons of this dialog, each with its own index and action.
		 */
		public List<ButtonInfo> btns;
	}

	/**
	 * One button of a configured dialog, told apart by index.
	 */
	public static class ButtonInfo extends Jsonable {
		// 按钮索引
		public int index;
		// 按钮对应的行为
		public int action;
		public String data;
		public String label;
	}

}
