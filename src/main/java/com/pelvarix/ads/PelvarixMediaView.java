/*
 * Shows a native ad's cover image inside this layout. setNativedAd registers the view as the ad's
 * download callback and records the cover URL. In image mode it looks that URL up in a disk cache
 * that is created the first time it is needed. A cache hit decodes the file straight into the
 * ImageView; a miss starts an ImageDownloadTask, and onDownloadSuccess then reads the same URL
 * back from the cache. The renderer has to be installed before any ad is set, and
 * setMediaCategoryFromServer only takes effect if it is called before setNativedAd.
 */
package com.pelvarix.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import pelvarix.PelvarixDiskLruCache;
import pelvarix.ImageDownloadTask;
import pelvarix.AdLog;
import pelvarix.SplashAdController;
import pelvarix.NativeAdBinder.NativeAdCallback;

/**
 * A {PelvarixMediaView} is used to render the main image or video of an ad.
 * Place this view in your layout to get this part of the ad experience.
 */
public class PelvarixMediaView extends RelativeLayout implements NativeAdCallback {

	/**
	 * Playback and fullscreen callbacks; this class only stores the listener in setListener and
	 * never calls any of these methods.
	 */
	interface PelvarixMediaViewListener {
		void onPelvarixPlay(PelvarixMediaView pelvarixMediaView);

		void onPelvarixPause(PelvarixMediaView pelvarixMediaView);

		void onPelvarixVolumeChange(PelvarixMediaView pelvarixMediaView, float volumeLevel);

		void onPelvarixFullscreenBackground(PelvarixMediaView pelvarixMediaView);

		void onPelvarixFullscreenForeground(PelvarixMediaView pelvarixMediaView);

		void onPelvarixComplete(PelvarixMediaView pelvarixMediaView);

		void onPelvarixEnterFullscreen(PelvarixMediaView pelvarixMediaView);

		void onPelvarixExitFullscreen(PelvarixMediaView pelvarixMediaView);
	}

	/**
	 * Numeric codes compared with mediaCategory; only IMAGE_VIEW (0) makes setNativedAd show the
	 * image, so any other value leaves the renderer hidden.
	 */
	enum mediaType {
		IMAGE_VIEW(0), VIDEO_VIEW(1);

		private int value;

		mediaType(final int newValue) {
			value = newValue;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Alpha 0x33 out of 0xff makes this grey about 20% opaque; it stays visible as the background
	 * until an image is drawn over it.
	 */
	private static final int placeholderColor = Color.argb(0x33, 0x91, 0x96, 0xa5);

	private PelvarixMediaViewListener listener;
	private ImageView imageView;
	private boolean nativeAdSet = false;
	/**
	 * Image mode is the default, so an ad renders its image unless a server category overrides it.
	 */
	private int mediaCategory = mediaType.IMAGE_VIEW.getValue();

	private String coverImageUrl;
	private PelvarixDiskLruCache diskCache;

	public PelvarixMediaView(Context context) {
		super(context);
		setImageRenderer(new ImageView(context));
		setBackgroundColor(placeholderColor);
		setTag("PelvarixMediaView");
	}

	public PelvarixMediaView(Context context, AttributeSet attributes) {
		super(context, attributes);
		// The attributes are passed to the ImageView as well, so layout attributes also apply to
		// the inner renderer.
		setImageRenderer(new ImageView(context, attributes));
		setBackgroundColor(placeholderColor);
		setTag("PelvarixMediaView");
	}

	private void setImageRenderer(ImageView newRenderer) {
		// Once an ad is bound the renderer is fixed, because callbacks and the cache path write
		// into the current imageView.
		if (nativeAdSet)
			throw new IllegalStateException("Image renderer must be set before nativeAd.");

		// Removing the previous renderer keeps exactly one image child in the layout.
		if (imageView != null)
			removeView(imageView);
		// The renderer stays hidden until setNativedAd chooses image mode.
		newRenderer.setVisibility(View.GONE);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(CENTER_IN_PARENT);
		addView(newRenderer, layoutParams);
		imageView = newRenderer;
	}

	/**
	 * This value is read only inside setNativedAd, so it must be set before that call to change
	 * how the ad is shown.
	 */
	void setMediaCategoryFromServer(int mediaCategoryFromServer) {
		mediaCategory = mediaCategoryFromServer;
	}

	/**
	 * Call this method to set the {PelvarixMediaViewListener} to listen to state
	 * changes to the MediaView.
	 */
	public void setListener(PelvarixMediaViewListener newListener) {
		listener = newListener;
	}

	/**
	 * Called when a new PelvarixNativeAd is set on a MediaView.
	 */
	public void setNativedAd(PelvarixNativeAd nativeAd) {
		// The flag is set first so any later setImageRenderer call throws; registering the
		// callback lets the download task report back to this view.
		nativeAdSet = true;
		nativeAd.setNativeAdCallback(this);

		// Kept in a field because onDownloadSuccess() gets no URL argument and has to look the
		// image up again.
		coverImageUrl = nativeAd.getAdCoverImage().getUrl();

		if (this.mediaCategory == PelvarixMediaView.mediaType.IMAGE_VIEW.getValue()) {
			bringChildToFront(imageView);
			imageView.setVisibility(View.VISIBLE);

			// The cache is built once per view and reused by later ads and by the download
			// callbacks.
			if (diskCache == null) {
				if (imageView.getContext() != null) {
					try {
						diskCache = new PelvarixDiskLruCache(imageView.getContext(),
								"pelvarix_native_image_cache",
								30000000);
					} catch (Exception e) {
						AdLog.error("PelvarixMediaView", "Unable to create PelvarixDiskLruCache.");
						// Returning here leaves the renderer visible but empty, so only the
						// placeholder background shows.
						return;
					}
				}
			}

			// A null Uri means the image is not in the cache yet.
			Uri imageUri = diskCache.getUri(nativeAd.getAdCoverImage().getUrl());

			if (imageUri == null) {
				AdLog.debug("PelvarixMediaView", "imageUri == null, image is being in process of cache.");
				// The task receives this view and the cache; its result comes back through
				// onDownloadSuccess() or onDownloadFailed().
				ImageDownloadTask imageTask = ImageDownloadTask.create(this, diskCache);
				imageTask.execute(nativeAd.getAdCoverImage().getUrl());

			} else {
				AdLog.debug("PelvarixMediaView", "imageUri != null, image is from cache.");

				String imagePath = imageUri.toString();
				// The Uri string is used as a file path; decodeFile returns null for an unreadable
				// file, which clears the image.
				Bitmap coverImage = BitmapFactory.decodeFile(imagePath);
				imageView.setImageBitmap(coverImage);
			}

		}
	}

	/**
	 * Only the no-argument onDownloadSuccess reacts to downloads; this URL-and-source variant does
	 * nothing.
	 */
	@Override
	public void onDownloadSuccess(String imageUrl, SplashAdController.LoadSource imageSource) {

	}

	@Override
	public void onDownloadSuccess() {
		AdLog.info("PelvarixMediaView", "call onDownloadSuccess() for native ad mediaView cache callback");
		// The lookup uses the latest coverImageUrl, so it follows whichever ad was set most
		// recently.
		Uri imageUri = diskCache.getUri(coverImageUrl);

		if (imageUri != null) {
			AdLog.debug("PelvarixMediaView", "imageUri != null, image is from cache at onDownloadSuccess() function.");

			String imagePath = imageUri.toString();
			Bitmap coverImage = BitmapFactory.decodeFile(imagePath);
			imageView.setImageBitmap(coverImage);

		} else {
			AdLog.error("PelvarixMediaView", "something error at onDownloadSuccess(), Message: imageUri == null");
		}

	}

	@Override
	public void onDownloadFailed() {
		// Nothing is reset on failure, so the placeholder background remains.
		AdLog.info("PelvarixMediaView", "call onDownloadFailed() for native ad mediaView can't get image cache");
	}

	public void destroy() {

	}

}
