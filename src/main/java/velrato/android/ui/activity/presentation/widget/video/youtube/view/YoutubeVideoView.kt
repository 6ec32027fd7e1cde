// Plays a YouTube video by its id in YouTube's embedded web player, with a loader until the player page is ready.
package velrato.android.ui.activity.presentation.widget.video.youtube.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

class YoutubeVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val player = WebView(context)
    private val loader = ProgressBar(context)

    /** The id of the video shown, empty until one is set. */
    var videoId: String = ""
        private set

    init {
        @SuppressLint("SetJavaScriptEnabled")
        player.settings.javaScriptEnabled = true
        player.settings.mediaPlaybackRequiresUserGesture = false
        player.webChromeClient = WebChromeClient()
        player.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                loader.visibility = View.GONE
            }
        }
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loader, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Loads the video from its start and plays it; an empty id shows nothing. */
    fun setVideo(videoId: String) {
        this.videoId = videoId
        if (videoId.isEmpty()) {
            loader.visibility = View.GONE
            return
        }
        loader.visibility = View.VISIBLE
        player.loadUrl(embedUrl(videoId))
    }

    fun findCachedViewById(id: Int): View? = findViewById(id)

    companion object {
        fun embedUrl(videoId: String): String =
            "https://www.youtube.com/embed/" + android.net.Uri.encode(videoId) + "?autoplay=1&start=0&playsinline=1"
    }
}
