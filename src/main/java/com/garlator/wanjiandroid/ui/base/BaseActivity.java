/*
 * Abstract base for activities with a support action bar. onCreate gives the bar zero elevation, a
 * custom back arrow, up navigation and a title from getTitleText. The back key, the up button and
 * onBackPressed all end in exitActivity, which passes the activity to
 * ActivityHelper.finishActivity. Subclasses override getTitleText or exitActivity to change the
 * title or the way they exit.
 */
package com.garlator.wanjiandroid.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.base.ActivityHelper;

public abstract class BaseActivity extends AppCompatActivity {

    public static final int NOT_FOUND_CODE = 404;

    private void inject() {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
            actionBar.setHomeAsUpIndicator(R.drawable.wj_arrow_left);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

            actionBar.setTitle(getTitleText());
        }
    }
    /**
     * Defaults to the app name; subclasses override it to set their own bar title.
     */
    protected String getTitleText() {

        return getString(R.string.app_name);
    }

    public void exitActivity() {

        ActivityHelper.finishActivity(this);
    }

    @Override
    public void onBackPressed() {

        exitActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // getSupportActionBar returns null when the theme has no action bar, and then all styling
        // is skipped.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
            actionBar.setHomeAsUpIndicator(R.drawable.wj_arrow_left);
            // Hides the home icon but shows the up arrow, so wj_arrow_left is the only item at the
            // start of the bar.
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

            actionBar.setTitle(getTitleText());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Take care of calling this method on earlier versions of
        // the platform where it doesn't exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Take care of calling this method on earlier versions of
            // the platform where it doesn't exist.
            onBackPressed();
        }

        // The key event still reaches the superclass after the manual back handling above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up button leaves through exitActivity just like the back key; the item is still
            // passed to super, whose result is returned.
            case android.R.id.home:
                exitActivity();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
