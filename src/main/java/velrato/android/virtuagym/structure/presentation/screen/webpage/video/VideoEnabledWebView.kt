// Web view for pages that play video: JavaScript on, and it tells its chrome client when a video ends so fullscreen closes.
package velrato.android.virtuagym.structure.presentation.screen.webpage.video

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView

class VideoEnabledWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private var videoEnabledWebChromeClient: VideoEnabledWebChromeClient? = null

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        addJavascriptInterface(JavascriptBridge(), "_VideoEnabledWebView")
    }

    /** True while a video of this page is shown fullscreen. */
    val isVideoFullscreen: Boolean
        get() = videoEnabledWebChromeClient?.isVideoFullscreen == true

    override fun setWebChromeClient(client: WebChromeClient?) {
        videoEnabledWebChromeClient = client as? VideoEnabledWebChromeClient
        super.setWebChromeClient(client)
    }

    /** Called from the page's script when a fullscreen video has ended. */
    private inner class JavascriptBridge {
        @JavascriptInterface
        fun notifyVideoEnd() {
            Handler(Looper.getMainLooper()).post {
                videoEnabledWebChromeClient?.onHideCustomView()
            }
        }
    }
}
