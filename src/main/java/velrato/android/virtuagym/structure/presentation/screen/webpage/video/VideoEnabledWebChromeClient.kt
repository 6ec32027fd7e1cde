// Chrome client that shows a page's video fullscreen: the video view goes into the video layout and the normal layout is hidden until it closes.
package velrato.android.virtuagym.structure.presentation.screen.webpage.video

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

open class VideoEnabledWebChromeClient(
    private val activityNonVideoView: View,
    private val activityVideoView: ViewGroup,
    private val loadingView: View?,
    private val webView: VideoEnabledWebView
) : WebChromeClient() {

    /** Told whenever the video enters or leaves fullscreen. */
    interface ToggledFullscreenCallback {
        fun toggledFullscreen(fullscreen: Boolean)
    }

    var isVideoFullscreen: Boolean = false
        private set

    var fullscreenCallback: ToggledFullscreenCallback? = null

    private var videoViewContainer: View? = null
    private var videoViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        isVideoFullscreen = true
        videoViewContainer = view
        videoViewCallback = callback

        activityNonVideoView.visibility = View.INVISIBLE
        activityVideoView.addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        activityVideoView.visibility = View.VISIBLE

        // Lets the page's player report its end, so fullscreen closes with the video.
        webView.loadUrl("javascript:(function(){var v=document.getElementsByTagName('video');" +
            "for(var i=0;i<v.length;i++){v[i].addEventListener('ended',function(){" +
            "_VideoEnabledWebView.notifyVideoEnd();});}})()")

        fullscreenCallback?.toggledFullscreen(true)
    }

    /** Leaves fullscreen; does nothing when no video is fullscreen. */
    override fun onHideCustomView() {
        if (!isVideoFullscreen) return
        isVideoFullscreen = false

        activityVideoView.visibility = View.INVISIBLE
        activityVideoView.removeView(videoViewContainer)
        activityNonVideoView.visibility = View.VISIBLE

        // The player's own callback is told last, as the platform expects.
        val callback = videoViewCallback
        videoViewContainer = null
        videoViewCallback = null
        callback?.onCustomViewHidden()

        fullscreenCallback?.toggledFullscreen(false)
    }

    /** The view shown while a video loads. */
    override fun getVideoLoadingProgressView(): View? {
        return loadingView?.also { it.visibility = View.VISIBLE } ?: super.getVideoLoadingProgressView()
    }
}
