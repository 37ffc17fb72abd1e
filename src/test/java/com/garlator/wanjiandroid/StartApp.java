/*
 * Boots the app under Robolectric the way a device launch would and records each screen it
 * reaches. start() brings up the local backend and resolves the launcher intent from the package
 * manager. It renders that activity as screen 1, advances the main looper past the delay, then
 * renders the activity the first one started as screen 2. show() builds and resumes an activity
 * from an intent, prints its visible texts through printTexts(), and draws its decor view into a
 * 1080x1920 PNG under target/.
 */
package com.garlator.wanjiandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, in Robolectric: the backend stand-in from stubs/, then the
 * launcher activity from the manifest, then the screen it opens after the splash delay. Prints
 * each screen's texts and saves it as target/screen-N.png. Run it with
 * {@code mvn test -Dtest=StartApp}; plain {@code mvn test} skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = show(launch, 1);
        // 1500 ms of main-looper time lets the launcher activity's delayed start fire; if nothing
        // was started in that window, getNextStartedActivity() returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        show(next, 2);
    }

    private static Activity show(Intent intent, int number) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume so the views exist; the 1000 ms idle after it runs
        // work the activity posted to the main looper before its texts are read.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName());
        printTexts(root);
        // Exact measure specs give the decor view a fixed size, so draw() fills the bitmap below,
        // which has the same 1080x1920 size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the number keeps each screen in its
        // own file.
        File file = new File("target/screen-" + number + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
        return activity;
    }

    /**
     * Walks the view tree depth first and prints every TextView with non-empty text, including
     * buttons because they extend TextView; a view that is not VISIBLE is skipped along with its
     * whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
