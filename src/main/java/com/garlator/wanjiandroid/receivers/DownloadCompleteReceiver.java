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
        long seachId = prefs.downloadId().get();
        long downId = -1;
        if ((DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())
            || DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) && seachId != -1) {
            if ( DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction()) ) {
                long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
                for ( long temp : ids ) {
                    if ( temp == seachId ) {
                        downId = temp;
                        break;
                    }
                }
            }else if ( DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()) ){

                downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            }

            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            DownloadManager.Query query =new DownloadManager.Query();

            if ( downId == seachId ) {
                query.setFilterById(seachId);
                Cursor cur = manager.query(query);

                if (null != cur && cur.moveToFirst()) {
                    int status = cur.getInt(cur.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if ( status == DownloadManager.STATUS_SUCCESSFUL ) {

                        String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));

                        if(uriString != null){
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setDataAndType(Uri.parse("file://" + uriString), "application/vnd.android.package-archive");
                            ///必须使用这个标记
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);

                            if ( DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())){
                                prefs.edit().downloadId().put(-1L).apply();
                            }

                        }
                    }
                }
                if (cur != null) {
                    cur.close();
                }
            }
        }
    }
}
