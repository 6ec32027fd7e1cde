/*
 * Shows a web page in a VideoEnabledWebView whose embedded videos can go fullscreen through a
 * FullscreenWebChromeClient. The URL and the toolbar title come from intent extras under the
 * companion keys. Back presses are handled in order: leave fullscreen video first, then step back
 * through the WebView history, then close the activity with a slide-out animation. The activity
 * also logs a screen view on every resume and sets the toolbar up again after configuration
 * changes it handles itself.
 */
package velrato.android.virtuagym.structure.presentation.screen.webpage.video

import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

import velrato.android.common.structure.data.analytics.FirebaseAnalyticsInteractor
import app.analytics.events.ScreenName
import app.ui.listeners.BottomMarginInsetListener
import app.ui.base.BaseActivity
import app.activity.strength.ComponentFactories
import app.di.component.ActivityComponent
import app.res.ids.ViewIds

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.pro.vondelgym.R

class VideoWebPageActivity : BaseActivity() {

    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    private lateinit var webChromeClient: VideoEnabledWebChromeClient

    override fun finish() {
        super.finish()
        // Runs after super.finish so that the slide-to-right exit animation replaces the default
        // transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onBackPressed() {
        // Fullscreen video takes priority, so the first back press only restores the normal
        // layout.
        if (webChromeClient.isVideoFullscreen) {
            webChromeClient.onHideCustomView()
        } else {
            val webview = findViewById<VideoEnabledWebView>(ViewIds.webView)
            if (webview.canGoBack()) {
                webview.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reached only when the activity handles the change itself instead of being recreated, so
        // the toolbar and title are applied again.
        initToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsInteractor = (ComponentFactories.createActivityComponent(this) as ActivityComponent).firebaseAnalyticsInteractor()

        setContentView(R.layout.activity_video_webview)

        // Inflated without a parent, so it is not attached to any layout here, and the same view
        // is passed to the chrome client in two argument positions.
        val videoProgress = layoutInflater.inflate(R.layout.view_loading_video, null)

        webChromeClient = FullscreenWebChromeClient(
                this, videoProgress,
                findViewById<RelativeLayout>(ViewIds.nonVideoLayout),
                findViewById<RelativeLayout>(ViewIds.videoLayout),
                videoProgress, findViewById<VideoEnabledWebView>(ViewIds.webView))
        webChromeClient.fullscreenCallback = VideoFullscreenCallback(this)

        val webView = findViewById<VideoEnabledWebView>(ViewIds.webView)

        with (webView) {
            // The qualifier is needed because inside with(webView) a bare webChromeClient would
            // refer to the WebView's own property.
            webChromeClient = this@VideoWebPageActivity.webChromeClient
            webViewClient = InsideWebViewClient()
            // Here intent resolves to the activity's launch intent, which holds the page URL.
            loadUrl(intent.getStringExtra(urlExtraKey))
        }

        initToolbar()
        setNavigationBarColor(R.color.white)

        findViewById<RelativeLayout>(ViewIds.nonVideoLayout).let {
            it.setOnApplyWindowInsetsListener(BottomMarginInsetListener(it))
        }
    }

    fun initToolbar() {
        setSupportActionBar(findViewById<BrandAwareToolbar>(ViewIds.toolbar))
        supportActionBar!!.setTitle(intent.getStringExtra(titleExtraKey))
        displayCancel(findViewById<BrandAwareToolbar>(ViewIds.toolbar))
    }

    override fun onResume() {
        super.onResume()
        analyticsInteractor.logScreenView(ScreenName.FITNESS_ON_DEMAND)
    }

    private inner class InsideWebViewClient : WebViewClient() {
        /**
         * Loading the URL in the same view and returning true keeps links inside this WebView,
         * which also builds the history that onBackPressed walks.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    companion object {

        /**
         * Callers must put the page URL and title under these keys when starting the activity.
         */
        const val urlExtraKey = "extra_url"
        const val titleExtraKey = "extra_title"
    }
}
