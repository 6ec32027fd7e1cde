// The web view of the in-app web pages: JavaScript and storage on, cookies as the screen asks, navigation through an InAppWebViewClient.
package velrato.android.common.structure.presentation.widget.inappwebview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebView

class InAppWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /** Cookies, third-party ones included, are kept only when the page needs them (e.g. a signed-in club site). */
    fun setAcceptCookies(acceptCookies: Boolean) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(acceptCookies)
        cookieManager.setAcceptThirdPartyCookies(this, acceptCookies)
    }

    fun setInAppWebViewClient(client: InAppWebViewClient) {
        webViewClient = client
    }
}
