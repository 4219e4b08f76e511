/*
 * Static helpers for an Activity's screen size, system bar visibility and orientation. Size
 * queries share one DisplayMetrics object, refilled from the default display on each call. Hiding
 * and showing the bars uses view flags on API 19 and later; below that, it uses the fullscreen
 * window flag together with the support action bar.
 */
package com.ralvolin.finance.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.obmemex.finance.R;

public final class ScreenHelper {
    protected static final String TAG = "ScreenHelper";

    /**
     * Shared between calls, so a result the caller still holds is overwritten by the next query.
     */
    private static DisplayMetrics metrics;

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        if (metrics == null) metrics = new DisplayMetrics();

        WindowManager wm;
        wm = activity.getWindowManager();
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (display != null) display.getMetrics(metrics);
        }

        return metrics;
    }

    /**
     * The scaled width is truncated toward zero, e.g. 1081 px at ratio 0.5 gives 540.
     */
    public static int getWidth(Activity activity, float ratio) {
        if (activity == null) return 0;

        return (int) (getDisplayMetrics(activity).widthPixels * ratio);
    }

    public static int getWidth(Activity activity) {
        if (activity == null) return 0;

        return getWidth(activity, 1.0f);
    }

    public static int getHeight(Activity activity) {
        return getDisplayMetrics(activity).heightPixels;
    }

    public static String getInfo(Activity activity) {
        return String.format("%s %sx%s - %s", Build.MODEL, getWidth(activity), getHeight(activity), activity.getString(R.string.dpi));
    }

    /**
     * Null when the activity has no window.
     */
    public static WindowManager.LayoutParams getAttributes(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) return window.getAttributes();
        return null;
    }

    /**
     * Immersive sticky mode lets a swipe show the bars only briefly, and the layout flags let
     * content extend under where the bars were.
     */
    public static void hideSystemUi(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = activity.getWindow().getDecorView();
            // Hide the status bar and navigation bar.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

            decorView.setSystemUiVisibility(uiOptions);
        } else {
            WindowManager.LayoutParams lp;
            lp = Tools.getInstance().getAttributes(activity);

            if (activity instanceof AppCompatActivity) {
                AppCompatActivity compatActivity = (AppCompatActivity) activity;
                compatActivity.getSupportActionBar().hide();
            }
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Locks the requested orientation, then watches the sensor until the device is physically held
     * near it. At that point control goes back to the sensor and the listener disables itself. It
     * also stops once the activity is finishing.
     */
    public static void setRequestedOrientation(final Activity activity, final int requestedOrientation) {
        activity.setRequestedOrientation(requestedOrientation);

        new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (activity.isFinishing()) {
                    disable();
                    return;
                }
                if (orientation == ORIENTATION_UNKNOWN) return;
                final int x,y ;
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    x = 0; y = 180;
                } else {
                    x = 90; y = 270;
                }

                // Portrait matches readings strictly within 10 degrees of 0 or 180, other
                // orientations 90 or 270. A reading of 175 matches 180, while 355 does not count
                // as near 0 since no wrap-around is applied.
                if( epsilonCheck(orientation, x, 10) || epsilonCheck(orientation, y, 10) ) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    disable();
                }
            }

            private boolean epsilonCheck(int a, int b, int epsilon) {
                return a > b - epsilon && a < b + epsilon;
            }
        }.enable();
    }

    /**
     * Clears every system UI flag on API 19+; otherwise drops the fullscreen flag and shows the
     * action bar.
     */
    public static void showSystemUi(AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = activity.getWindow().getDecorView();
            // Show the system bars again.
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;

            decorView.setSystemUiVisibility(uiOptions);
        } else {
            WindowManager.LayoutParams lp;
            lp = Tools.getInstance().getAttributes(activity);

            activity.getSupportActionBar().show();

            lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);
        }
    }
}
