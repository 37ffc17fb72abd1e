/*
 * Contract for app settings: a logging flag, an endpoint set, and two constants that every
 * implementation shares as implicit public static final fields.
 */
package com.garlator.wanjiandroid.configs.app;

import com.garlator.wanjiandroid.configs.urls.BaseUrls;

public interface AppConfig {
	boolean log();
	
	BaseUrls getUrls();

	String appKey = "APP_KEY_PLACEHOLDER";
	String appSecret = "APP_SECRET_PLACEHOLDER";
}
