package velrato.android.common.structure.presentation.widget.inappwebview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The client of the in-app web pages: tells the listener when a page starts and finishes
 * loading, when the page reports success (the success link) and when it opens a link that is not
 * a web page (a deeplink such as mailto: or the app's own scheme), which the web view can't show.
 */
open class InAppWebViewClient(private val listener: Listener) : WebViewClient() {

    interface Listener {
        fun onLoadStarted()
        fun onSuccess()
        fun onLoadFinished()
        fun onDeeplink(url: String)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener.onLoadStarted()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        listener.onLoadFinished()
    }

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return when {
            url.startsWith(SUCCESS_URL) -> {
                listener.onSuccess()
                true
            }
            !url.startsWith("http") -> {
                listener.onDeeplink(url)
                true
            }
            else -> false
        }
    }

    companion object {
        /** The link a page opens to report that it is done (e.g. a purchase went through). */
        const val SUCCESS_URL = "myapp://success"
    }
}
