/*
 * Plays a channel's videos in an embedded WebView player above the channel's playlist. Each list
 * from the view model's liveData goes into the adapter, and the first non-empty list starts its
 * first video. A tapped row calls play through the adapter's click callback. play loads the
 * YouTube embed page with autoplay into playerView, and chromeClient moves full screen video into
 * frame_layout and out again. Back and the toolbar's up button leave full screen before closing,
 * and the WebView is paused, resumed and destroyed with the activity.
 */
package com.quanotec.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obmemex.finance.databinding.ActivityYoutube2Binding
import com.quanotec.model.YoutubeItem
import com.quanotec.viewmodel.YoutubeViewModel
import com.ralvolin.finance.base.BaseActivity
import timber.log.Timber

/**
 * A channel's playlist (extra "id", see YoutubeActivity.start) under a WebView player. The first
 * video plays once the list has loaded; a tapped row plays that video.
 */
class YoutubeWebActivity : BaseActivity() {

    private val viewModel: YoutubeViewModel by viewModels()
    private lateinit var binding: ActivityYoutube2Binding
    private val adapter = YoutubeListAdapter { play(it) }
    /**
     * Null until the first play; once set, later list updates refresh the rows without restarting
     * playback.
     */
    private var currentVideoId: String? = null
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    // Full screen video is shown in frame_layout over the screen and removed when it ends.
    private val chromeClient = object : WebChromeClient() {
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            customView = view
            customViewCallback = callback
            binding.frameLayout.addView(view)
            binding.frameLayout.visibility = View.VISIBLE
        }

        override fun onHideCustomView() {
            binding.frameLayout.removeView(customView)
            binding.frameLayout.visibility = View.GONE
            customView = null
            customViewCallback = null
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutube2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.playerView.settings.javaScriptEnabled = true
        // Lets the embed's autoplay start without a tap.
        binding.playerView.settings.mediaPlaybackRequiresUserGesture = false
        binding.playerView.webViewClient = WebViewClient()
        binding.playerView.webChromeClient = chromeClient

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // Registered before loadData. An emission after a tap only swaps the rows, because
        // currentVideoId is already set.
        viewModel.liveData.observe(this) {
            adapter.submitData(it)
            if (currentVideoId == null && it.isNotEmpty()) {
                play(it[0])
            }
        }

        val id = intent.getStringExtra("id")
        Timber.d("-60 , onCreate : id=%s", id)
        // Without an id nothing is loaded and the screen closes.
        if (id == null) {
            finish()
            return
        }
        viewModel.loadData(id)
    }

    private fun play(item: YoutubeItem) {
        currentVideoId = item.video_id
        supportActionBar?.title = item.title
        binding.playerView.loadUrl("https://www.youtube.com/embed/${item.video_id}?autoplay=1")
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // Back leaves full screen first.
        if (customView != null) {
            // The callback tells the WebView that full screen is over; onHideCustomView then
            // removes the view and resets both fields.
            customViewCallback?.onCustomViewHidden()
            chromeClient.onHideCustomView()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        binding.playerView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.onResume()
    }

    override fun onDestroy() {
        binding.playerView.destroy()
        super.onDestroy()
    }
}
