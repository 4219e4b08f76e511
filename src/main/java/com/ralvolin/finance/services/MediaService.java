/*
 * Plays one fixed live audio stream in a service and keeps a foreground notification whose title
 * comes from a program guide polled once a minute. onCreate prepares the shared player
 * asynchronously, requests audio focus and starts the guide timer, and playback begins when
 * preparation completes. Each play, pause and guide update rebuilds the notification and
 * broadcasts a playing or stopped event. Focus changes are turned into command broadcasts rather
 * than acting on the player. Bound clients reach the instance through LocalBinder, and onDestroy
 * releases the player, timer, notification and focus.
 */
package com.ralvolin.finance.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.ralvolin.finance.data.ChannelEPG;
import com.ralvolin.finance.ui.MainActivity2014;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import java.util.Timer;
import java.util.TimerTask;

public class MediaService extends Service
implements
		AudioManager.OnAudioFocusChangeListener{
	private static final String TAG = "MediaService";
	private static final String STREAM_URL = "https://stream.example/live/webch333_1-a.m3u8";
	private static final int NOTIFICATION_ID = 333;
    /**
     * Command actions: the notification buttons carry toggle and stop, and focus changes broadcast
     * play, pause and stop.
     */
    public static final String CMDTOGGLEPAUSE = "com.ralvolin.finance.services.togglepause";
    public static final String CMDPAUSE = "com.ralvolin.finance.services.pause";
    public static final String CMDPLAY = "com.ralvolin.finance.services.play";
    public static final String CMDSTOP = "com.ralvolin.finance.services.stop";
    /**
     * Event actions broadcast by updateNotification; the playing event carries the current title
     * as an extra.
     */
    public static final String EVENT_ONPLAYING = "com.ralvolin.finance.services.playing";
    public static final String EVENT_ONLOADING = "com.ralvolin.finance.services.loading";
    public static final String EVENT_ONSTOP = "com.ralvolin.finance.services.onstop";
    public static final String EVENT_ONFAIL = "com.ralvolin.finance.services.onfail";

    private static final int MIN_UPDATE_PERIOD = 60 * 1000; // 1min

	/**
	 * Static, so the player and isPlaying() are shared across instances and readable without
	 * binding; null before onCreate and after onDestroy.
	 */
	private static MediaPlayer _mp ;
	private AudioManager _am;
	private IBinder mBinder = new LocalBinder();
	private Timer mTimer;
	/**
	 * Set only once preparation completes; until then onStartCommand leaves the player alone,
	 * because start() on an unprepared MediaPlayer is not valid.
	 */
	private boolean mPrepared;

    /**
     * Current program title from the guide; it is empty until the first successful fetch and
     * becomes the notification title.
     */
    private String title = "";

	/**
	 * Gives in-process clients the service object itself, so they can call toggle, pause and start
	 * directly.
	 */
	public class LocalBinder extends Binder {
		public MediaService getServerInstance() {
			return MediaService.this;
		}
	}

    public static boolean isPlaying() {
        if (_mp == null) {
            return false;
        }
        return _mp.isPlaying();
    }

    public void toggle() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    /**
     * Both pause and start do nothing without a player; otherwise they refresh the notification so
     * its button and the broadcast event match the new state.
     */
    public void pause() {
        if (_mp == null) {
            return;
        }
        _mp.pause();
        updateNotification();
    }

    public void start() {
        if (_mp == null) {
            return;
        }
        _mp.start();
        updateNotification();
    }

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onCreate() {
		Log.v(TAG, "onCreate");
		// Reuses a player left in the static field; reset returns it to idle so the data source
		// can be set again.
		if (_mp == null) {
			_mp = new MediaPlayer();
		}
		try {
			_mp.reset();
			_mp.setDataSource(STREAM_URL);
			_mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Preparation runs in the background; the listener below marks the player prepared and
			// starts it, which also posts the first notification.
			_mp.prepareAsync();
			_mp.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
			_mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mPrepared = true;
					MediaService.this.start();
				}
			});

			// Errors are only logged; returning false lets MediaPlayer go on to call its
			// completion listener if one is set.
			_mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer player, int what, int extra) {
					Log.e(TAG, "onError" + what);
					return false;
				}
			});

			_am = (AudioManager)getSystemService(AUDIO_SERVICE);
			_am.setMode(AudioManager.MODE_NORMAL);
			_am.requestAudioFocus(MediaService.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		} catch (Exception e) {
			// A setup failure is only logged, so the service stays alive without a prepared player
			// and the guide timer still starts.
			Log.e(TAG, "-75" + e.getMessage());
		}
		updateEpg();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With START_STICKY the system may restart the service with a null intent, hence this
		// branch.
		if (intent != null) {
			Log.v(TAG, "onStartCommand:" + intent.getAction());
		} else {
			Log.w(TAG, "onStartCommand:" + intent);
		}
		// Once prepared, every start command resumes playback if it is not already playing, whatever the action.
		if (mPrepared && !_mp.isPlaying()) {
			_mp.start();
		}
		return START_STICKY;
	}

	private void updateEpg() {
		// A new Timer is created on each call, and onDestroy cancels only the one stored here.
		mTimer = new Timer();
		TimerTask updateEpg = new TimerTask() {
			@Override
			public void run() {
				HttpHelper.getInstance().getStringRequest("https://newsapi.example/api/getChannelEPG?channelId=333&hour=24&app=fin", new HttpHelper.HttpHelperListener() {
					@Override
					public void onError(String error) {
						Log.e(TAG, "onError: " + error);
					}

					@Override
					public void onSuccess(String json, int responseCode, String error) {
						// A null parse result leaves the previous title and notification
						// unchanged.
						ChannelEPG epg = ChannelEPG.fromJson(json);
						if (epg != null) {
							title = epg.getCurrentProgramChineseTitle();
							updateNotification();
						}
					}
				}, false);
			}
		};
		// First guide fetch after 1 second, then every 60000 ms until onDestroy cancels the timer.
		mTimer.schedule(updateEpg, 1000, MIN_UPDATE_PERIOD);  // update every min
	}

	@Override
	public void onDestroy() {
		// Release frees the player, and nulling the static field makes isPlaying() and the focus
		// handler treat the player as gone.
		if (_mp.isPlaying()) _mp.stop();
		_mp.release();
		_mp = null;
		// Stops further guide fetches, removes the foreground notification and gives up the focus
		// requested in onCreate.
		mTimer.cancel();
		stopForeground(true);
		_am.abandonAudioFocus(this);
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		if (_mp == null) {
			Log.e(TAG, "_mp is empty");
			return;
		}
		Log.i(TAG, "focusChange:" + focusChange);
		// The player is not touched here; gain becomes play, full loss becomes stop, and both
		// transient losses, the duckable one included, become pause.
		switch(focusChange) {
		case AudioManager.AUDIOFOCUS_GAIN:
			Log.i(TAG, "AudioManager AUDIOFOCUS_GAIN");
			Intent myIntentPlay = new Intent(CMDPLAY);
			sendBroadcast(myIntentPlay);
			break;
		case AudioManager.AUDIOFOCUS_LOSS:
			Log.i(TAG, "AudioManager AUDIOFOCUS_LOSS");
			Intent myIntentStop = new Intent(CMDSTOP);
			sendBroadcast(myIntentStop);
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			Log.i(TAG, "AudioManager AUDIOFOCUS_LOSS_TRANSIENT");
			Intent myIntentPause = new Intent(CMDPAUSE);
			sendBroadcast(myIntentPause);
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			Log.i(TAG, "AudioManager AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
			Intent myIntentPause2 = new Intent(CMDPAUSE);
			sendBroadcast(myIntentPause2);
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	private void updateNotification() {
		Log.i(TAG, "updateNotification");
		Intent resultIntent = new Intent(getApplicationContext(), MainActivity2014.class);
		// Request codes 101 and 102 keep the toggle and close PendingIntents separate; both
		// deliver broadcasts, not direct service calls.
		PendingIntent pendingToggle = PendingIntent.getBroadcast(this, 101, new Intent(CMDTOGGLEPAUSE), 0);
		PendingIntent pendingClose = PendingIntent.getBroadcast(this, 102, new Intent(CMDSTOP), 0);

		PendingIntent resultPIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(
                R.drawable.ic_media_iocn);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.appicon);
        mBuilder.setContentIntent(resultPIntent);
        mBuilder.setLargeIcon(largeIcon);
        mBuilder.setTicker(getString(R.string.app_name));
        mBuilder.setWhen(0);

		// Play/pause
		if (isPlaying()) {
			// The button offers the opposite of the current state: pause while playing, play
			// otherwise. The matching event is broadcast, with the title only when playing.
			mBuilder.addAction(R.drawable.ic_media_pause, getString(R.string.pause), pendingToggle);
			Intent wintent = new Intent(EVENT_ONPLAYING).putExtra("com.ralvolin.finance.extra.TAGS", this.title);
			sendBroadcast(wintent);
		} else {
			mBuilder.addAction(R.drawable.ic_media_play, getString(R.string.play), pendingToggle);
			Intent wintent = new Intent(EVENT_ONSTOP);
			sendBroadcast(wintent);
		}
		mBuilder.addAction(R.drawable.ic_media_close, getString(R.string.close), pendingClose);

		// Notification priority exists from API 16, so it is set only above 15.
		if(Build.VERSION.SDK_INT > 15) {
            mBuilder.setPriority(Notification.PRIORITY_MAX);
        }
		mBuilder.setContentTitle(this.title);
		mBuilder.setContentText(getString(R.string.app_name));
		mBuilder.setOngoing(true);

		// Reusing NOTIFICATION_ID replaces the previous notification on each call, and the first
		// call makes the service a foreground service.
		startForeground(NOTIFICATION_ID, mBuilder.build());
	}
}
