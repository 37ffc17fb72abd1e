/*
 * Field-backed base for AppConfig, where subclasses pick the endpoint set and logging stays false
 * unless log is set to true.
 */
package com.garlator.wanjiandroid.configs.app;

import com.garlator.wanjiandroid.beans.Jsonable;
import com.garlator.wanjiandroid.configs.urls.BaseUrlImpl;
import com.garlator.wanjiandroid.configs.urls.BaseUrls;

public class AppConfigImpl extends Jsonable implements AppConfig{
	/**
	 * Boxed, so log() would throw on unboxing if this field were ever set to null.
	 */
	public Boolean log = false;
	public BaseUrlImpl urls;
	
	@Override
	public boolean log() {
		return log;
	}

	@Override
	public BaseUrls getUrls() {
		return urls;
	}
}
