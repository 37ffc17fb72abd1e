/*
 * Shows an alert dialog built from the first entry of a DialogPopConfigResponse, all from within
 * the constructor. It sets the entry's title and content, maps one or two buttons to positive and
 * negative, calls onReady, then shows the dialog. Each button click reports that button's action
 * and data through CallBack.
 */
package com.garlator.wanjiandroid.ui.base.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.garlator.wanjiandroid.request.response.DialogPopConfigResponse;

import java.util.List;

public class DialogPop {

  private DialogPopConfigResponse config;
  private AlertDialog.Builder builder;

  /**
   * config must be non-null; when config.data is null or empty, nothing is shown and onReady is
   * not called.
   */
  public DialogPop(final Activity activity, DialogPopConfigResponse config,
                   final CallBack callBack) {
    this.config = config;

    this.builder = new AlertDialog.Builder(activity);
    if (config.data == null || config.data.size() <= 0) return;

    // Only the first entry is used, and any further entries are ignored.
    DialogPopConfigResponse.Data data = config.data.get(0);
    builder.setTitle(data.title);
    builder.setMessage(data.content);

    // A null list, or a list with no buttons or more than two, gives a dialog with no buttons.
    final List<DialogPopConfigResponse.ButtonInfo> btns = data.btns;
    if (btns != null) {
      if (btns.size() == 1) {
        builder.setPositiveButton(btns.get(0).label, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
            if (callBack != null) {
              callBack.onButtonClick(btns.get(0).action, btns.get(0).data);
            }
          }
        });
      } else if (btns.size() == 2) {
        // The button with the higher index becomes the positive one
        final DialogPopConfigResponse.ButtonInfo positiveInfo, negativeInfo;
        // With indexes 1 and 2 the second button is positive; when the indexes are equal the first
        // one becomes positive.
        if (btns.get(0).index < btns.get(1).index) {
          positiveInfo = btns.get(1);
          negativeInfo = btns.get(0);
        } else {
          positiveInfo = btns.get(0);
          negativeInfo = btns.get(1);
        }
        builder.setNegativeButton(negativeInfo.label, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            if (callBack != null) {
              callBack.onButtonClick(negativeInfo.action, negativeInfo.data);
            }
          }
        }).setPositiveButton(positiveInfo.label, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            if (callBack != null) {
              callBack.onButtonClick(positiveInfo.action, positiveInfo.data);
            }
          }
        });
      }
    }
    // onReady fires after the buttons are set but before the dialog is shown.
    if (callBack != null) {
      callBack.onReady();
    }
    AlertDialog alertDialog = builder.create();
    // Touches outside do not close the dialog, but the default cancelable setting still lets the
    // back key dismiss it without a callback.
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }

  /**
   * onButtonClick receives the action and data of the ButtonInfo that was pressed.
   */
  public interface CallBack {
    void onReady();
    void onButtonClick(int action, String data);
  }
}
