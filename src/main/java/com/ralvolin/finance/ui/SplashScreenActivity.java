/*
 * Runs the launch screen. It loads the app config through MenuInfo and, in parallel, waits a
 * 2-second minimum. The next screen opens only once both the config is accepted and the time is
 * up. A newer version in the config brings up an update dialog, which is forced or optional. A
 * failed load brings up a retry dialog. While the activity is paused, both dialogs are held back
 * and shown on resume. The next screen is the guide until the user's never-show-again setting is
 * true, and the main screen after that.
 */
package com.ralvolin.finance.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.MenuInfo;
import com.ralvolin.finance.services.NotificationService;
import com.obmemex.finance.R;

import timber.log.Timber;

public class SplashScreenActivity extends Activity {
    public final String TAG = "SplashScreenActivity";

    private MenuInfo     menuinfo;
    /**
     * loaded and timeup are the two conditions launchActivity waits for: the config accepted, and
     * the minimum splash time passed.
     */
    private boolean      loaded  = false;
    private boolean      timeup  = false;
    private boolean      isPause = false;
    /**
     * A dialog requested while paused is held here and shown again by onResume.
     */
    private boolean      pendingUpdate = false;
    private String       pendingError  = null;
    private Handler      handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        NotificationService.onLaunch(this);
        loadAppConfig();
        startTimer();
        Timber.tag("MessageReceiverActivity").d("-51 , SplashScreenActivity::onCreate : category=%s", savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPause stops the update and error dialogs from being shown while the activity is not in
        // the foreground; a dialog skipped that way is shown here on resume.
        isPause = false;
        if (pendingUpdate) {
            pendingUpdate = false;
            showUpdateAlert();
        }
        if (pendingError != null) {
            String message = pendingError;
            pendingError = null;
            showErrorAlert(message);
        }
    }

    @Override
    protected void onPause() {
        isPause = true;
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ImageView img = (ImageView) findViewById(R.id.content_img);
        if (img != null) {
            img.setImageDrawable(null);
        }
        // Removing the posted callbacks keeps the splash timer from calling launchActivity after
        // the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        menuinfo = null;
        super.onDestroy();
    }

    private void showUpdateAlert() {
        if (isPause) {
            pendingUpdate = true;
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.update_hints);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.update_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The button opens the app URL from the config and finishes, which leaves the
                // update to whatever handles that link.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(menuinfo.getAppUrl()));
                startActivity(intent);
                finish();
            }
        });

        // A forced update offers only update or quit. An optional one lets the user continue,
        // which marks the config loaded and tries to launch.
        if (menuinfo.isForceUpdate()) {
            builder.setMessage(R.string.update_message_force);
            builder.setNegativeButton(R.string.update_cancel_force, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
        } else {
            builder.setMessage(R.string.update_message);
            builder.setNegativeButton(R.string.update_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    loaded = true;
                    launchActivity();
                }
            });
        }

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showErrorAlert(String message) {
        if (isPause) {
            pendingError = message;
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.update_hints);
        builder.setMessage(message);
        builder.setCancelable(false);

        // Retry shows the progress bar again and reloads the config, and loadAppConfig hides the
        // bar when the result arrives.
        builder.setPositiveButton(R.string.update_retry, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ProgressBar progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
                if (progress_bar != null) {
                    progress_bar.setVisibility(View.VISIBLE);
                }
                loadAppConfig();
            }
        });

        builder.setNegativeButton(R.string.update_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void launchActivity() {
        // Both the timer and the config callback call this, and only the one that comes second
        // launches. For example, config ready at 0.5 s sets loaded and waits, then the 2 s timer
        // sets timeup and launches. If the config takes 3 s, the timer's call does nothing and the
        // config callback launches.
        if (loaded && timeup) {
			if(UserSettings.newInstance().getNeverShowAgain()){
				MainActivity2014.start(this);
			}else{
				GuideActivity.start(this);
			}
            this.finish();
        }
    }

    private boolean isVersionUpdated() {
        boolean flag = false;
        try {
            PackageInfo info;
            PackageManager manager = this.getPackageManager();
            info = manager.getPackageInfo(this.getPackageName(), 0);
            Log.v(TAG, "info.versionCode:" + info.versionCode);
            // An update is flagged only when the config version is strictly greater than the
            // installed versionCode, as with 42 against 41. Equal versions, or a
            // NameNotFoundException, give false.
            if (menuinfo.getVersion() > info.versionCode)
                flag = true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return flag;
    }

    private void startTimer() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                timeup = true;
                launchActivity();
            }
        }, 2 * 1000);
    }

    private void loadAppConfig() {
        MenuInfo.load(new MenuInfo.OnMenuListener() {
            @Override
            public void onComplete(MenuInfo menu) {
                // loaded is reset on each result so that a retry starts from not ready. It becomes
                // true only when no update is needed or the user declines an optional one.
                loaded = false;
                if (menu != null) {
                    menuinfo = menu;
                    if (isVersionUpdated()) {
                        showUpdateAlert();
                    } else {
                        loaded = true;
                        launchActivity();
                    }
                } else {
                    // A null config shows the retry dialog, and the progress bar below is hidden
                    // in either case.
                    showErrorAlert(getString(R.string.update_timeout));
                    Log.e(TAG, "MenuInfo is empty");
                }
                ProgressBar progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }
            }
        }, true);
    }
}
