package com.garlator.wanjiandroid.ui.main;

import android.content.Context;

import com.garlator.wanjiandroid.base.AppHelper;
import com.garlator.wanjiandroid.request.response.DialogPopConfigResponse;
import com.garlator.wanjiandroid.services.WJService_;
import com.garlator.wanjiandroid.ui.base.dialog.DialogPop;

/**
 * Each dialog callback reports the dialog's id to the service before acting. A report of 1 marks a
 * confirm, and 2 marks an action.
 */
class MainActivity$2 implements DialogPop.CallBack {

    final MainActivity activity;
    final DialogPopConfigResponse.Data data;

    MainActivity$2(MainActivity mainActivity, DialogPopConfigResponse.Data data1) {
        activity = mainActivity;
        data = data1;
    }

    @Override
    public final void onReady() {
       WJService_.intent(activity)
              .reportDialogEvent(data.id, 1).start();
    }

    @Override
    public final void onButtonClick(int i, String s) {
       WJService_.intent(activity)
              .reportDialogEvent(data.id, 2).start();
        // Types 1 and 2 both open s in a browser. Type 3 downloads s. Any other type is only
        // reported.
        switch (i) {
            case 1:
            case 2:
                AppHelper.openInBrowser(activity, s);
                return;

            case 3:
                AppHelper.startDownload((Context) activity, s);
                return;
            default:
                return;
        }
    }


}
