package com.garlator.wanjiandroid.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garlator.wanjiandroid.services.WJService_;

public class AppHelper {

    /**
     * Does nothing when no app can open the link.
     */
    public static void openInBrowser(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads through the service, so the installer opens when the download completes.
     */
    public static void startDownload(Context context, String url) {
        WJService_.intent(context).actionStartDownload(url).start();
    }
}
