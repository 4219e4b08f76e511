/*
 * A RelativeLayout that shows a poster image and, once given a video id, fetches a stream address
 * from the API and plays it in an embedded VideoView under its own overlay of play button, seek
 * bar, elapsed time and fullscreen toggle. start must run first, because it inflates the layout,
 * binds the child views and wires every listener; until then the playback methods return early on
 * a null videoView. The first play click calls checkout, which requests the asset on an io thread
 * and passes the returned URI to the VideoView on the main thread; onPrepared then marks the
 * player prepared and starts playback. Two Handlers drive the overlay: one refreshes the seek bar
 * and time every second while playing, and the other hides the controls two seconds after they
 * appear. destroyPlayer detaches the listeners, cancels the request and the refresh loop, and
 * removes the child views.
 */
package com.ralvolin.finance.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.data.model.VideoItem;
import com.ralvolin.finance.data.network.ApiClient;
import com.ralvolin.finance.services.NewMediaService;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.ScreenHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.obmemex.finance.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import timber.log.Timber;

public class VideoPlayer extends RelativeLayout {

    // ================================== Constants ===================================================================
    private static final String TAG = "VideoPlayer";
    /**
     * The seek bar works in thousandths of the duration, so 30 s into a 120 s video is progress
     * 250; the refresh loop and the drag handler both convert through this value.
     */
    private static final int SEEKBAR_MAX = 1000;

    // ================================== Fields ======================================================================
    private View videoFrame;
    private ProgressBar videoProgressBar;
    private CustomImageView videoPoster;
    private ImageView videoScreen;
    private SeekBar videoSeekBar;
    private TextView videoTime;
    private VideoView videoView;
    private ImageView videoButton;

    private String gaScreenName = "News";
    private int gaIndex = 8;

    private String videoURL = "http://video.example/getmedia?pid=NFIN00022730&token=TOKEN_PLACEHOLDER&deviceid=DEVICE_ID_PLACEHOLDER&rtime=20141018194348&brand=lge&model=LG-D802&os=Android&osver=4.4.2&ssize=1080x1834";
    /**
     * Set only when setContent receives a non-null pid; clickPlayButton passes it to checkout to
     * build the stream request path.
     */
    private String videoPid = null;
    private String videoTitle;

    /**
     * While true, play() does nothing and videoPrepared returns without marking the player
     * prepared.
     */
    private boolean isForcePause = false;
    /**
     * True from onPrepared until stop(). While false, play, pause and stop are no-ops, and a play
     * click fetches the stream instead of toggling playback.
     */
    private boolean isPrepared = false;
    /**
     * Kept from onSubscribe so destroyPlayer can cancel a request that is still pending.
     */
    private Disposable checkoutDisposable;

    // Media controller, custom defined
    private MediaController mediaController = new MediaController(GlobalApp.getInstance()) {

        // The VideoView calls show when the video surface is touched, so each tap toggles the
        // custom overlay: a visible overlay fades out, and a hidden one appears at once and arms
        // the auto-hide timer.
        @Override
        public void show() {
            if (videoFrame.getVisibility() == View.VISIBLE) {
                showController(false, true);
            } else {
                showController(true, false);
            }
        }

        // Left empty so the stock controller never hides anything; the overlay is hidden only
        // through showController and the hide timer.
        @Override
        public void hide() {}   // ignore hide, we will hide VideoController instead
    };

    // ================================== Runnables & Handlers ========================================================
    private Handler seekBarHandler = new Handler();
    private Runnable seekBarRunnable = new Runnable() {

        @Override
        public void run() {
            // Runs every second while playing. With pos 75000 ms and dur 300000 ms it sets
            // progress 250 and shows "1:15", and a buffer of 40 percent becomes secondary progress
            // 400.
            try {
                int pos = videoView.getCurrentPosition();
                int dur = videoView.getDuration();
                int percent = videoView.getBufferPercentage();

                // The long cast keeps pos * 1000 from overflowing int on long videos, and a
                // duration below 1 is clamped to 1 to avoid dividing by zero.
                long pos2 = ((long) pos * SEEKBAR_MAX / (dur < 1 ? 1 : dur));
                pos = pos / 1000;
                videoSeekBar.setProgress((int)pos2);
                videoSeekBar.setSecondaryProgress(percent * 10);
                videoTime.setText(String.format(Locale.US, "%s:%02d", pos / 60, pos % 60));

                // The runnable reposts itself, so the loop continues until pause, destroyPlayer or
                // an exception removes it.
                seekBarHandler.postDelayed(seekBarRunnable, 1000);
            } catch (Exception e) {
                Log.e(TAG, "seekBarRunnable: " + e.getMessage());
                // An exception ends the loop instead of retrying it every second.
                seekBarHandler.removeCallbacks(seekBarRunnable);
            }
        }
    };

    private Handler hideControllerHandler = new Handler();
    private Runnable hideControllerRunnable = new Runnable() {

        @Override
        public void run() {
            // The overlay is hidden only while the video is still playing, so a paused video keeps
            // its controls on screen.
            if (videoView != null && videoView.isPlaying()) {
                showController(false, true);
            }
        }
    };

    // ================================== Constructors ================================================================
    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ================================== Override ====================================================================
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // videoScreen is null until start has inflated the layout.
        if (videoScreen == null) {
            return;
        }
        // The icon shows the action a tap will take: the normal-screen icon in landscape and the
        // fullscreen icon in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoScreen.setImageResource(R.drawable.video_normalscreen);
        } else {
            videoScreen.setImageResource(R.drawable.video_fullscreen);
        }
    }

    // ================================== Public Methods ==============================================================
    public void setGa(String screen, int index) {
        gaScreenName = screen;
        gaIndex = index;
    }

    public void setForcePause(boolean isForcePause) {
        this.isForcePause = isForcePause;
    }

    // ======================== Play Control ==========================================================================
    public void play() {
        // Ignored before onPrepared or while force-paused. The refresh loop is posted after 10 ms
        // so the seek bar updates almost at once.
        if (videoView == null || !isPrepared || isForcePause) {
            return;
        }
        videoView.start();
        updatePlayButtonStatus();
        seekBarHandler.postDelayed(seekBarRunnable, 10);
    }

    public void pause() {
        if (videoView == null || !isPrepared) {
            return;
        }
        videoView.pause();
        updatePlayButtonStatus();
        // Removing the refresh loop leaves the seek bar and time frozen at the paused position.
        seekBarHandler.removeCallbacks(seekBarRunnable);
    }

    public void stop() {
        if (videoView == null || !isPrepared) {
            return;
        }
        videoView.stopPlayback();
        // With isPrepared cleared, the next play click fetches the stream again through checkout.
        isPrepared = false;
    }

    /**
     * Returns at once when both pid and url are null. With only a url, the poster is loaded and
     * the method returns before any listener is set, so the view stays a static image.
     */
    public void start(String title, String pid, String url) {
        if (pid == null && url == null) {
            return;
        }
        LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.videoplayer, this);

        // Reset Fields
        videoFrame = findViewById(R.id.videoFrame);
        videoProgressBar = (ProgressBar) findViewById(R.id.videoProgressBar);
        videoPoster = (CustomImageView) findViewById(R.id.videoPoster);
        videoScreen = (ImageButton) findViewById(R.id.videoScreen);
        videoTime = (TextView) findViewById(R.id.videoTime);
        videoSeekBar = (SeekBar) findViewById(R.id.videoSeekBar);
        videoView = (VideoView) findViewById(R.id.videoSurface);
        videoButton = (ImageButton) findViewById(R.id.videoButton);

        setContent(title, pid, url);
        if (pid == null) {
            return;
        }
        // The overlay starts visible so the play button sits over the poster before anything is
        // fetched.
        videoFrame.setVisibility(View.VISIBLE);

        videoScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ScreenHelper.setRequestedOrientation(getActivity(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    ScreenHelper.setRequestedOrientation(getActivity(), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        // Must match SEEKBAR_MAX, which both the refresh loop and seekBarOnProgressChanged use to
        // scale positions.
        videoSeekBar.setMax(SEEKBAR_MAX);
        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBarOnProgressChanged(seekBar, progress, fromUser);
            }

            // Touching the seek bar cancels auto-hide so the controls stay up while dragging, and
            // releasing it arms the timer again.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                clearHideControllerTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setTimerToHideController();
            }
        });

        // Attaching the controller makes the VideoView call the overridden show on touch.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                videoPrepared(mp);
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                complete();
            }
        });

        videoButton.setVisibility(View.VISIBLE);
        videoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPlayButton();
            }
        });
    }

    /**
     * Tears the player down: it stops the timers and the pending request, detaches every listener
     * set in start, and removes the inflated views. The null checks let it run even if start never
     * ran.
     */
    public void destroyPlayer() {
        clearAnimation();
        setOnClickListener(null);
        if (videoFrame != null) {
            videoFrame.clearAnimation();
        }
        if (seekBarHandler != null && seekBarRunnable != null) {
            seekBarHandler.removeCallbacks(seekBarRunnable);
        }
        if (checkoutDisposable != null) {
            checkoutDisposable.dispose();
        }
        if (videoScreen != null) {
            videoScreen.setOnClickListener(null);
        }
        if (videoSeekBar != null) {
            videoSeekBar.setOnSeekBarChangeListener(null);
        }
        if (videoView != null) {
            videoView.setMediaController(null);
            videoView.setOnPreparedListener(null);
            videoView.setOnCompletionListener(null);
        }
        if (videoButton != null) {
            videoButton.setOnClickListener(null);
        }
        mediaController = null;

        removeAllViews();
    }

    // ================================== Private Methods =============================================================
    /**
     * Set player content with image and video PID
     * @param title Title
     * @param pid Video PID
     * @param url Image Url
     */
    private void setContent(String title, String pid, String url) {
        // Does nothing until start has inflated the layout.
        if (videoPoster == null) {
            return;
        }
        videoPoster.setVisibility(View.VISIBLE);
        if(url != null) {
	        HttpHelper.getInstance().loadImage(videoPoster, url);
        }
        // A null pid keeps the earlier pid and title.
        if (pid != null) {
            videoPid = pid;
            videoTitle = title;
        }
    }

    private void showLoading(boolean isLoading) {
        if (videoProgressBar == null) {
            return;
        }
        videoProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Show or Hide video controller
     * @param isShow Show/Hide
     * @param isAnimate Animate or not
     */
    private void showController(final boolean isShow, boolean isAnimate) {
        if (videoFrame == null) {
            return;
        }
        // Without animation the visibility switches at once. With animation, a fade runs only when
        // the state actually changes, and the visibility is set when the fade ends.
        if (!isAnimate) {
            videoFrame.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else {
            if ((isShow && videoFrame.getVisibility() == View.GONE) || (!isShow && videoFrame.getVisibility() == View.VISIBLE)) {
                AlphaAnimation anim = new AlphaAnimation(isShow ? 0.0f : 1.0f, isShow ? 1.0f : 0.0f);
                anim.setDuration(200);
                // fillAfter is false, so the alpha resets after the fade and the final visibility
                // decides what is shown.
                anim.setFillAfter(false);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        videoFrame.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
                videoFrame.clearAnimation();
                videoFrame.startAnimation(anim);
            }
        }
        // Showing arms the auto-hide timer and hiding cancels it, whether or not a fade ran.
        if (isShow) {
            setTimerToHideController();
        } else {
            clearHideControllerTimer();
        }
    }

    /**
     * Click Play Button
     */
    private void clickPlayButton() {
        if (videoView == null) {
            return;
        }
        // When prepared, the click toggles playback; otherwise it starts the stream request. The
        // tracking event is sent on every click.
        if (isPrepared) {
            if (videoView.isPlaying()) {
                pause();
            } else {
                play();
            }
        } else {
            checkout(videoPid);
        }
        TrackerHelper.sendEvent("VodOnClick", videoTitle, "");
    }

    /**
     * Request Video from API
     * @param pid  PID
     */
    private void checkout(String pid) {
	    // The request path is built from the pid. Work runs on an io thread and results arrive on
	    // the main thread, so the callbacks can touch views.
	    ApiClient.getApi()
			    .getVideoItem("/getnowmediahls/" + pid + "/sd/index.m3u8")
			    .subscribeOn(Schedulers.io())
			    .observeOn(AndroidSchedulers.mainThread())
			    .subscribe(new Observer<VideoItem>() {
				    @Override
				    public void onSubscribe(Disposable d) {
					    Timber.d( "-45, onSubscribe:%s", 1);
					    checkoutDisposable = d;
				    }

				    @Override
				    public void onNext(VideoItem videoItem) {
					    Timber.d( "-50, onNext:%s", videoItem.getAsset());
					    // Success hands the asset URI to the VideoView, a failure shows the
					    // general video message, and any other status shows the network error
					    // message.
					    if (videoItem.isSuccess()) {
						    setVideoURI(videoItem.getAsset());
					    } else if (videoItem.isFailure()) {
						    Toast.makeText(GlobalApp.getInstance(), Tools.getInstance().getString(R.string.video_general_message), Toast.LENGTH_SHORT).show();
					    } else {
						    Toast.makeText(GlobalApp.getInstance(), Tools.getInstance().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
					    }
				    }

				    @Override
				    public void onError(Throwable e) {
					    Timber.e(e, "-55, onError:%s", e.getMessage());
					    // Transport errors show the same network error toast as an unknown status.
					    Toast.makeText(GlobalApp.getInstance(), Tools.getInstance().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
				    }

				    @Override
				    public void onComplete() {
					    Timber.d( "-60, onComplete:%s", 4);
				    }
			    });

    }

    private void setVideoURI(String url) {
        try {
            // The controls are hidden and the spinner shown until onPrepared calls videoPrepared.
            // Any exception is only logged, so the spinner is not shown.
            videoView.setVideoURI(Uri.parse(url));
            showController(false, false);
            showLoading(true);
        } catch (Exception e) {
            Log.e(TAG, "clickPlayButton: " + e.getMessage());
        }
    }

    private void videoPrepared(MediaPlayer mp) {
        // When force-paused, the spinner is cleared but isPrepared stays false, so the next play
        // click fetches the stream again.
        if (isForcePause) {
            showLoading(false);
            return;
        }
        isPrepared = true;
        NewMediaService.stop();
        // Sensor orientation lets the device rotation switch between portrait and landscape once a
        // video is ready.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        showLoading(false);
        videoPoster.setVisibility(View.GONE);
        // Shows the controller layout from the inflated videoplayer layout.
        ViewGroup vg = (ViewGroup) findViewById(R.id.videoController);
        vg.setVisibility(View.VISIBLE);
        videoPoster.setVisibility(View.GONE);
        play();
    }

    /**
     * Update Play Button should Pause or Play
     */
    private void updatePlayButtonStatus() {
        // A playing video gets the pause icon and a fading overlay. Otherwise the play icon is set
        // and the overlay is shown at once; its hide timer is not armed because the video is not
        // playing.
        if (videoView == null || videoButton == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoButton.setImageResource(R.drawable.btn_video_pause);
            showController(false, true);
        } else {
            videoButton.setImageResource(R.drawable.btn_video);
            showController(true, false);
        }
    }

    /**
     * Obtain current Activity form current view Context
     * @return Activity
     */
    private Activity getActivity() {
        // Assumes the view was created with an Activity context; any other context makes this cast
        // throw ClassCastException.
        return (Activity) this.getContext();
    }

    /**
     * Seek bar progress change actions
     * @param seekBar Seek bar
     * @param progress Progress
     * @param fromUser Changing From user
     */
    private void seekBarOnProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user seek; progress set by the refresh loop is ignored. With progress
        // 500 and a 240000 ms duration, the video seeks to 120000 ms and shows "2:00".
        if (videoView == null) {
            return;
        }
        if (!fromUser) {
            return;
        }
        int duration = videoView.getDuration();
        progress = (int) ((long) progress * duration / SEEKBAR_MAX);
        int pos = progress / 1000;

        videoView.seekTo(progress);

        videoTime.setText(String.format(Locale.US, "%s:%02d", pos / 60, pos % 60));
    }

    /**
     * For hiding Video Controller
     */
    private void setTimerToHideController() {
        // Any pending hide is cleared first so only one is queued. The timer is armed only while
        // playing.
        clearHideControllerTimer();
        if (videoView.isPlaying()) {
            hideControllerHandler.postDelayed(hideControllerRunnable, 2000);
        }
    }

    /**
     * Cancel timer for hiding video controller
     */
    private void clearHideControllerTimer() {
        hideControllerHandler.removeCallbacks(hideControllerRunnable);
    }

    /**
     * When video completes, ie. to 0 position
     */
    private void complete() {
        // Rewinds to the start and pauses with the play icon and controls showing. isPrepared
        // stays true, so the next click replays without fetching again.
        if (videoView == null) {
            return;
        }
        videoView.pause();
        videoView.seekTo(0);
        updatePlayButtonStatus();
        showController(true, false);
    }
}
