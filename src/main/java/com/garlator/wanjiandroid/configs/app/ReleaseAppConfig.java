/*
 * Configuration wired to the release endpoint set, with logging left at the inherited default of
 * false.
 */
package com.garlator.wanjiandroid.configs.app;

import com.garlator.wanjiandroid.App;
import com.garlator.wanjiandroid.configs.urls.ReleaseUrls;

public class ReleaseAppConfig extends AppConfigImpl{
	public ReleaseAppConfig(App app){
		urls = new ReleaseUrls();
	}

}
