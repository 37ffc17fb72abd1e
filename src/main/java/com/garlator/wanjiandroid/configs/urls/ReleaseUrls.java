/*
 * Release endpoint set: the constructor fills both bases and then derives every other URL from
 * them.
 */
package com.garlator.wanjiandroid.configs.urls;

public class ReleaseUrls extends BaseUrlImpl {
	private static final String URL_BASE_ID = "http://api.example/api.htm";

    private static final String URL_BASE_CONFIG_ID = "http://config.example/sys";

    public ReleaseUrls() {
		super();
		base_url = URL_BASE_ID;
        base_config_url = URL_BASE_CONFIG_ID;
        // Must stay after both assignments, because initUrlWithPrefix reads base_url and
        // base_config_url immediately.
        initUrlWithPrefix();
	}

}
