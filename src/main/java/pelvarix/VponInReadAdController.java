/*
 * Drives an in-read video ad: it inflates a video view into the host ad view, wires a viewership
 * listener and video source, and hands playback to a full-screen activity and back. renderAd must
 * run before the playback and full-screen methods because it creates videoView and videoListener.
 * ViewabilityTracker, installed by setAdView, records the viewable percentage and plays the video
 * at 50 percent or more and pauses it below that. While fullScreen is true, close(), pauseVideo
 * and resumeVideo do nothing; a close marked through markPendingClose runs when onFullScreenClosed
 * returns to inline mode.
 */
package pelvarix;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.vpon.ads.R;
import com.vpon.ads.VponAdActivity;
import com.vpon.ads.VponInReadAd;
import com.vpon.pojo.VponObstructView;
import com.vpon.view.VponVideoView;

import java.io.IOException;
import java.util.List;

public final class VponInReadAdController extends BaseAdController {
	public AdPresenter renderer;
	public VponVideoListener videoListener = null;
	public VponInReadAd inReadView = null;
	/**
	 * Flipped by openFullScreen and again by onFullScreenClosed, so entries and exits must
	 * alternate.
	 */
	public boolean fullScreen = false;
	public boolean pendingClose = false;
	/**
	 * Player taken over from the inline view by createFullScreenVideoView; it is given back on
	 * exit and used to size the portrait panel.
	 */
	public VideoPlayer2 mediaPlayer = null;

	public VponInReadAdController(VponInReadAd inReadView) {
		super(inReadView.getContext(), inReadView.getLicenseKey());
		renderer = null;
		videoListener = null;
		this.inReadView = null;
		fullScreen = false;
		mediaPlayer = null;
		setAd(inReadView);
	}

	@Override
	public void renderAd(AdContent content) {
		super.renderAd(content);
		if (getAd() instanceof VponInReadAd)
			inReadView = (VponInReadAd) getAd();

		// Inflated with attachToRoot false so the parent only supplies layout params; addView
		// below attaches the view once.
		videoView = (VponVideoView) LayoutInflater.from(getContext())
			.inflate(R.layout.vpon_inread_ad_container, inReadView, false);

		inReadView.addView(videoView);

		inReadView.setVisibility(View.VISIBLE);

		try {
			// The listener is created before getRenderer runs, so the presenter built there is
			// linked to it as its video event tracker.
			videoListener = new VponVideoListener(this, content);
			videoView.setVideoViewershipListener(videoListener);
			videoView.setVideoPath(content.getVideo().getUrl());
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (isFullScreenSupported()) {
			AdPresenter presenter = getRenderer();
			presenter.createSession();
			presenter.addObstructViews(obstructViews);
			// Without an ad view, the session is created with obstruct views but not started or
			// marked loaded here.
			if (adView != null) {
				presenter.registerAdView(adView);
				presenter.startSession();
				presenter.notifyLoaded();
			}
		}
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
	}

	@Override
	public void onFullScreenClosed() {
		//FULL SCREEN EXIT PROCESS FOR INREAD
		if (fullScreen) {
			// Finishes the full-screen activity and reattaches the listener and shared player to
			// the inline view, so playback continues there.
			if (activity != null)
				activity.finish();

			if (videoView != null) {
				if (videoListener != null)
					videoView.setVideoViewershipListener(videoListener);
				if (mediaPlayer != null)
					videoView.setVponMediaPlayer(mediaPlayer);
			}

			fullScreen = !fullScreen;

			// A close requested during full screen runs now, because fullScreen is false again.
			if (pendingClose)
				close();
		}
	}

	@Override
	public void close() {
		if (fullScreen)
			return;
		if (isFullScreenSupported()) {
			AdPresenter presenter = getRenderer();
			presenter.finishSession();
		}
		if (videoView != null)
			videoView.releasePlayback();

		super.close();
	}

	@Override
	public void markPendingClose() {
		pendingClose = true;
	}

	@Override
	public void openFullScreen() {
		if (!fullScreen) {
			// The activity receives only the controller id as an intent extra, and
			// bindFullScreenAd is called with that id and this controller before the activity
			// starts.
			bindFullScreenAd(adConfig.getControllerId(), this);

			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// NEW_TASK is required because the activity is started from getContext() rather than
			// necessarily from an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("k3y_vp0n_controller_", adConfig.getControllerId());
			intent.setClass(getContext(), VponAdActivity.class);
			getContext().startActivity(intent);

			fullScreen = !fullScreen;
		}
	}

	@Override
	public void sendImpression() {

		if (adView != null) {
			// Only an exact alpha of 1.0 on the ad view and its direct parent lets the impression
			// through; for example, 0.99 on either blocks it.
			if (adView.getAlpha() != 1.0f) {
				VponLog.d("VponInReadAdController", "ad view adView.getAlpha() != 1, impression not sent");
				return;
			}
			if (adView.getParent() instanceof View && ((View) adView.getParent()).getAlpha() != 1.0f) {
				VponLog.d("VponInReadAdController", "ad view adView.parent.getAlpha() != 1, impression not sent");
				return;
			}


		}
		super.sendImpression();

	}

	public class ViewabilityTracker extends ViewabilityObserver {

		public ViewabilityTracker(View trackedView) {
			super(trackedView);
		}

		@Override
		public List<VponObstructView> getObstructViews() {
			return VponInReadAdController.this.obstructViews;
		}

		@Override
		public String getAdUnitId() {
			return VponInReadAdController.this.adUnitId;
		}

		@Override
		public List<VponObstructView> getExtraObstructViews() {
			return VponInReadAdController.this.extraObstructViews;
		}

		@Override
		public List<View> getTrackedViews() {
			return VponInReadAdController.this.trackedViews;
		}

		@Override
		public void startTracking() {
			VponInReadAdController.this.notifyViewable();
		}

		@Override
		public void onGlobalLayout() {
			// Layout and scroll updates are dropped while the ad is off screen, so the viewable
			// percent keeps its last value.
			if (!isVisibleOnScreen()) {
				VponLog.d("VponInReadAdController", "ad view not visible on screen");
				return;
			}
			super.onGlobalLayout();
		}

		@Override
		public void onScrollChanged() {

			if (!isVisibleOnScreen()) {
				VponLog.d("VponInReadAdController", "ad view not visible on screen");
				return;
			}
			super.onScrollChanged();
		}

		@Override
		public void onViewabilityChanged(double newViewablePercent, Rect screenRectHorizontal, Rect screenBounds, Rect visibleAdRectAgainstRootView) {

			VponLog.d("VponInReadAdController", "viewablePercent : " + newViewablePercent);
			VponInReadAdController.this.viewablePercent = newViewablePercent;

			VponVideoView trackedVideoView = VponInReadAdController.this.videoView;
			if (trackedVideoView != null) {
				// For example, 49.9 percent pauses the video and 50.0 plays it.
				if (newViewablePercent >= 50) {
					trackedVideoView.startPlayback();
				} else {
					trackedVideoView.pausePlayback();
				}
			}
		}
	}

	@Override
	public AdPresenter getRenderer() {
		if (renderer == null) {
			// Created once; if videoListener is still null here, this method never links the two
			// later.
			renderer = new InReadPresenter(getContext(), adConfig.getTrackingConfig(), true);
			if (videoListener != null)
				videoListener.setVideoEventTracker((AdPresenter.VideoEventTracker) renderer);
		}
		return renderer;
	}

	public VponVideoListener getVideoListener() {
		return videoListener;
	}


	public VponVideoView createFullScreenVideoView() {
		VponVideoView newView = (VponVideoView) LayoutInflater.from(getContext())
			.inflate(R.layout.vpon_inread_ad_container_full, inReadView, false);

		// Shares the inline view's player with the new full-screen view and keeps it in
		// mediaPlayer so onFullScreenClosed can hand it back.
		if (videoView != null && videoView.getVponMediaPlayer() != null)
			newView.setVponMediaPlayer(mediaPlayer = videoView.getVponMediaPlayer());

		if (videoListener != null)
			newView.setVideoViewershipListener(videoListener);

		return newView;
	}

	@Override
	public void resumeVideo() {
		if (!fullScreen) {
			if (videoView != null) {
				videoView.resumePlayback();
			}
		}
	}

	@Override
	public void setAdView(View adView) {
		super.setAdView(adView);
		this.viewabilityObserver = new ViewabilityTracker(adView);
	}

	@Override
	public void pauseVideo() {
		if (!fullScreen) {
			if (videoView != null) videoView.pausePlayback();
		}
	}

	@Override
	public void adjustFullScreenPanel(VponVideoView newView, int dir) {
		VponLog.d("VponInReadAdController", "adjustFullScreenVideoPanelByDirection(" + dir + ") invoked!!");
		// mediaPlayer is set only after createFullScreenVideoView found an inline player, so
		// before that the panel is left unchanged.
		if (newView == null || mediaPlayer == null)
			return;

		RelativeLayout.LayoutParams params;

		// Every orientation other than portrait gets full width and wrap-content height.
		if (dir != Configuration.ORIENTATION_PORTRAIT) {
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		} else {
			// portrait: full screen width, height scaled to the video's aspect ratio
			DisplayMetrics metrics = DisplayUtils.getInstance(contextRef.get()).getDisplayMetrics();
			int w = metrics.widthPixels;
			// For example, a width of 1080 and a 1280x720 video give h = 1080*720/1280 = 607 after
			// integer division.
			int h = (w * mediaPlayer.getVideoHeight()) / mediaPlayer.getVideoWidth();

			params = new RelativeLayout.LayoutParams(w, h);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
		}
		newView.applyVideoLayoutParams(params);
	}


}
