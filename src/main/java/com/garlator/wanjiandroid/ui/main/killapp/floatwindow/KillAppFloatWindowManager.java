/*
 * Keeps one shared instance that adds and removes three overlay views through the system
 * WindowManager: a tip bar, a pre-main view and the main kill-progress window. Each show method
 * builds its view, and its layout params if none exist yet, only when the view field is null, so
 * repeated show calls add nothing. Each remove method detaches the view and nulls the field, so
 * the next show builds a fresh view but reuses the saved params. The isShowing checks report
 * whether a field is non-null, and updateMainWindow forwards kill notifications to the main window
 * while it exists.
 */
package com.garlator.wanjiandroid.ui.main.killapp.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.garlator.wanjiandroid.ui.main.killapp.AppItem;

import java.util.List;

public class KillAppFloatWindowManager {

    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to obtain the manager.
     */
    private static KillAppFloatWindowManager instance = new KillAppFloatWindowManager();

    /**
     * Looked up from whichever Context first reaches getWindowManager; contexts passed to later
     * calls are not used for the lookup.
     */
    private WindowManager windowManager;
    private KillAppTipFloatWindow tipWindow;
    private KillAppMainFloatWindow mainWindow;
    private KillAppPreMainFloatWindow preMainWindow;
    /**
     * Params are kept after a window is removed, so reopening a window reuses the same settings
     * object rather than building a new one.
     */
    private WindowManager.LayoutParams tipParams;
    private WindowManager.LayoutParams mainParams;
    private WindowManager.LayoutParams preParams;

    private KillAppFloatWindowManager() {
    }

    public static KillAppFloatWindowManager getInstance() {
        return instance;
    }

    private WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    public final boolean isTipWindowShowing() {
        return tipWindow != null;
    }

    public final boolean isMainWindowShowing() {
        return mainWindow != null;
    }

    public final KillAppMainFloatWindow getMainWindow() {
        return isMainWindowShowing() ? mainWindow : null;
    }

    public final void showMainWindow(Context context, List<AppItem> appItems) {
        WindowManager wm = getWindowManager(context);
        if (mainWindow == null) {
            mainWindow = KillAppMainFloatWindow_.create(context, appItems);
            if (mainParams == null) {
                mainParams = new WindowManager.LayoutParams();
                mainParams.x = 0;
                mainParams.y = 0;
                // FLAG_NOT_FOCUSABLE keeps key input going to the window beneath;
                // FLAG_LAYOUT_IN_SCREEN places the overlay against the whole screen, ignoring
                // decorations such as the status bar.
                mainParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                    mainParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                else
                    mainParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                mainParams.format = PixelFormat.TRANSLUCENT;
                mainParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                mainParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            // Reached only when the field was null, so the same view is never added twice; the
            // window then measures and lays out, which starts its own sequence.
            wm.addView(mainWindow, mainParams);
        }
    }

    public final void removeMainWindow(Context context) {
        if (mainWindow != null) {
            // reset runs before the view is detached: it sets the static stopped flag so pending
            // animation, explosion and poll callbacks do nothing, and it clears the window's item
            // lists.
            mainWindow.reset();
            WindowManager wm = getWindowManager(context);
            wm.removeView(mainWindow);
            // Nulling the field makes isMainWindowShowing false and lets the next showMainWindow
            // create a new window instead of re-adding this one.
            mainWindow = null;
        }
    }

    public final void showPreMainWindow(Context context) {
        WindowManager wm = getWindowManager(context);
        if (preMainWindow == null) {
            preMainWindow = new KillAppPreMainFloatWindow(context);
            if (preParams == null) {
                preParams = new WindowManager.LayoutParams();
                preParams.x = 0;
                preParams.y = 0;
                // FLAG_NOT_TOUCH_MODAL lets touches outside this window's area pass to windows
                // behind it, while FLAG_NOT_FOCUSABLE keeps key focus away from it.
                preParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                preParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                preParams.format = PixelFormat.RGBA_8888;
                preParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                preParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            wm.addView(preMainWindow, preParams);
        }
    }

    public final void removePreMainWindow(Context context) {
        if (preMainWindow != null) {
            WindowManager wm = getWindowManager(context);
            wm.removeView(preMainWindow);
            preMainWindow = null;
        }
    }

    public final void releasePreMainWindow() {
        if (preMainWindow != null)
            KillAppPreMainFloatWindow.returnToGrid();
    }

    public final void showTipWindow(Context context) {
        WindowManager wm = getWindowManager(context);
        if (tipWindow == null) {
            tipWindow = new KillAppTipFloatWindow(context);
            if (tipParams == null) {

                tipParams = new WindowManager.LayoutParams();
                tipParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                tipParams.format = PixelFormat.RGBA_8888;
                // Bottom-left gravity with WRAP_CONTENT height pins the bar to the bottom edge
                // across the full width; x and y keep their default of 0.
                tipParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                tipParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                tipParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                tipParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            }
            wm.addView(tipWindow, tipParams);
        }
    }

    public final void removeTipWindow(Context context) {
        if (tipWindow != null) {
            WindowManager wm = getWindowManager(context);
            wm.removeView(tipWindow);
            tipWindow = null;
        }
    }

    /**
     * Does nothing when no main window is attached; otherwise the window's onAppKilled posts its
     * work to the main thread, so this may be called from any thread.
     */
    public final void updateMainWindow(String packageName) {
        if (mainWindow != null) {
            mainWindow.onAppKilled(packageName);
        }
    }

}
