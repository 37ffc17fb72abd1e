/*
 * Configuration wired to the test endpoint set, with logging left at the inherited default of
 * false.
 */
package com.garlator.wanjiandroid.configs.app;

import com.garlator.wanjiandroid.App;
import com.garlator.wanjiandroid.configs.urls.TestUrls;

public class TestAppConfig extends AppConfigImpl {
	public TestAppConfig(App app){
		urls = new TestUrls();
	}
}
