/*
 * Screen shown after a crash, with its layout and clicks bound by AndroidAnnotations through the
 * generated DefaultCrashActivity_ subclass. Both buttons go to onButtonClick, which reads
 * everything it needs from the launching Intent through CrashHelper: the class to restart, whether
 * details may be shown, and the stack trace text.
 */
package com.garlator.wanjiandroid.components.debug;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_default_crash)
public class DefaultCrashActivity extends BaseActivity {

    @ViewById
    TextView descriptionView;

    @AfterViews
    private static void initViews() {
    }

    @Click({R.id.btRestart, R.id.btCrashedInfo})
    final void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btRestart: {
                // When CrashHelper returns no class, the screen only closes; otherwise it closes
                // and launches the returned activity.
                Class restartActivityClass = CrashHelper.getRestartActivityClass(getIntent());

                if (restartActivityClass != null) {
                    Intent intent = new Intent(this, restartActivityClass);
                    // finish() only marks this activity to close, so startActivity still runs from
                    // this context on the next line.
                    finish();
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
            }
            case R.id.btCrashedInfo: {
                // When details are not allowed, this button does nothing and no dialog opens.
                if (CrashHelper.isShowDetails(getIntent())) {
                    final String crashInfo = CrashHelper.getStackTrace(getIntent());
                    new AlertDialog.Builder(this)
                            .setTitle("Crash Info")
                            .setMessage(crashInfo)
                            .setNegativeButton("Copy", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Copy puts the whole stack trace on the clipboard as plain
                                    // text and confirms with a toast; OK has a null listener, so
                                    // it only dismisses the dialog.
                                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    clip.setPrimaryClip(ClipData.newPlainText("label", crashInfo));
                                    Toast.makeText(DefaultCrashActivity.this, "Copied", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .setPositiveButton("OK", null)
                            .show();
                }
                break;
            }
        }
    }

}
