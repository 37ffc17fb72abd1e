package com.garlator.wanjiandroid.configs.urls;

/**
 * Test endpoints. base_url and base_config_url are assigned before initUrlWithPrefix because the
 * URLs are derived from them right away.
 */
public class TestUrls extends BaseUrlImpl {
	public static final String URL_BASE_ID = "http://api.example/api.htm";
	public static final String URL_BASE_CONFIG_ID = "http://config.example/sys";
	
	public TestUrls() {
		base_url = URL_BASE_ID;
		base_config_url = URL_BASE_CONFIG_ID;
		initUrlWithPrefix();
	}
}
