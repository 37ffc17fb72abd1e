/*
 * Builds an update prompt whose dialog title is a fixed string resource. Its message is styled
 * text: the given title in one color and size, a blank line, then the given message in gray and
 * another size. Listeners are stored by setters and only applied in show, which adds cancel and
 * confirm buttons and then displays the dialog.
 */
package com.garlator.wanjiandroid.ui.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.asdj.afjiasdf.R;

public class UpdateAlertDialog {

  private AlertDialog.Builder dialogBuilder;
  private Context context;

  /**
   * title and message must be non-null; the title parameter does not become the dialog title but
   * the first part of the message.
   */
  public UpdateAlertDialog(Context context, String title, String message) {
    this.context = context;
    dialogBuilder = new AlertDialog.Builder(this.context);
    // set title
    dialogBuilder.setTitle(this.context.getString(R.string.base_update_find_new_version));
    // set dialog message
    message = message.replace(" ", "");
    // The message had every space removed above, so "fix  bugs" becomes "fixbugs"; the title is
    // trimmed and given two newlines, so " v2 " becomes "v2\n\n" with length 4.
    title = title.trim() + "\n\n";
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(title);
    // The title spans cover offsets 0 to title.length, which includes the two newlines.
    builder.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.feedbackTextView)),
        0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    AbsoluteSizeSpan titleSpan =
        new AbsoluteSizeSpan((int) this.context.getResources().getDimension(R.dimen.dlg_update_hint_text_size));
    builder.setSpan(titleSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.append(message);
    // The message spans run from the end of the title to the end of the text; EXCLUSIVE_EXCLUSIVE
    // keeps text inserted at either edge unstyled.
    builder.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.baseGrayText)),
        title.length(), title.length() + message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    AbsoluteSizeSpan absoluteSizeSpan =
        new AbsoluteSizeSpan((int) this.context.getResources().getDimension(R.dimen.dlg_update_contenxt_text_size));
    builder.setSpan(absoluteSizeSpan, title.length(), message.length() + title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    dialogBuilder.setMessage(builder);
  }

  public void clearNegativeListener() {
    negativeListener = null;
  }

  private DialogInterface.OnClickListener positiveListener;

  public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
    this.positiveListener = positiveListener;
  }

  private DialogInterface.OnClickListener negativeListener;

  public void show() {
    // Listeners are read here, so setPositiveListener must be called before show; a null listener
    // makes its button only close the dialog.
    dialogBuilder.setNegativeButton(this.context.getString(R.string.base_cancel), negativeListener);
    dialogBuilder.setPositiveButton(this.context.getString(R.string.dlg_update_ok), positiveListener);
    // Each call to show creates and displays a new AlertDialog from the same builder.
    AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.show();
  }
}
