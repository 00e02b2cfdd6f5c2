/*
 * Plays the videoUrl extra in a web view that has JavaScript on and autoplay allowed, with
 * MediaPlayerWebClient receiving page events. progressDialog and isLoading are public state for
 * that client, and onDestroy dismisses any dialog still showing.
 */
package com.jalrivio.activities

import android.app.ProgressDialog
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.listeners.MediaPlayerWebClient
import app.ui.binding.WebViewBinding2
import com.jalrivio.R

/** Plays a product video (extra videoUrl) in a web view. */
class MediaPlayerWebviewActivity : BaseActivity() {

    lateinit var mContentViewBinding: WebViewBinding2
    var progressDialog: ProgressDialog? = null
    var isLoading = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_media_player_webview)
        val webView = mContentViewBinding.webView
        webView.settings.javaScriptEnabled = true
        // Lets the video start without a tap.
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webViewClient = MediaPlayerWebClient(this)
        // A missing extra loads an empty URL.
        webView.loadUrl(intent.getStringExtra("videoUrl") ?: "")
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        // Destroyed before super, so the web view stops playback and frees its resources with the
        // activity.
        mContentViewBinding.webView.destroy()
        super.onDestroy()
    }
}
