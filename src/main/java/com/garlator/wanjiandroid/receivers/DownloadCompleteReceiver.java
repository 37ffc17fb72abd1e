/*
 * Handles download-manager broadcasts for the single download whose id is stored in preferences.
 * When that download's status is successful and it has a local filename, the file is opened as an
 * APK in a new task. A stored id of -1 means nothing is tracked, and every broadcast is then
 * ignored.
 */
package com.garlator.wanjiandroid.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.garlator.wanjiandroid.prefs.OtherPref_;

import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EReceiver
public class DownloadCompleteReceiver extends BroadcastReceiver {


    @Pref
    OtherPref_ prefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        long savedId = prefs.downloadId().get();
        long downloadId = -1;
        // Other actions, and broadcasts that arrive while nothing is tracked, fall through here;
        // downloadId then stays -1.
        if ((DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())
            || DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) && savedId != -1) {
            if ( DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction()) ) {
                long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
                // A click can name several downloads. Only the saved id is taken, so clicking
                // another download leaves downloadId at -1 and the query below is skipped.
                for ( long id : ids ) {
                    if ( id == savedId ) {
                        downloadId = id;
                        break;
                    }
                }
            }else if ( DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()) ){

                downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            }

            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            DownloadManager.Query query =new DownloadManager.Query();

            // Ignores unrelated downloads: with savedId 42 and a completion for id 17, nothing is
            // queried.
            if ( downloadId == savedId ) {
                query.setFilterById(savedId);
                Cursor cursor = manager.query(query);

                if (null != cursor && cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if ( status == DownloadManager.STATUS_SUCCESSFUL ) {

                        String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));

                        if(uriString != null){
                            Intent installIntent = new Intent(Intent.ACTION_VIEW);
                            installIntent.setDataAndType(Uri.parse("file://" + uriString), "application/vnd.android.package-archive");
                            ///必须使用这个标记
                            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(installIntent);

                            // Only a click clears the tracked id. After a completion broadcast the
                            // id stays stored, so a later click on the notification opens the
                            // installer again.
                            if ( DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())){
                                prefs.edit().downloadId().put(-1L).apply();
                            }

                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
