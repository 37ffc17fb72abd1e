package com.garlator.wanjiandroid.configs.urls;

/**
 * Test endpoints. base_url is assigned before initUrlWithPrefix because the URLs are derived from
 * it right away.
 */
public class TestUrls extends BaseUrlImpl {
	public static final String URL_BASE_ID = "http://api.example/api.htm";
	
	public TestUrls() {
		base_url = URL_BASE_ID;
		initUrlWithPrefix();
	}
}
