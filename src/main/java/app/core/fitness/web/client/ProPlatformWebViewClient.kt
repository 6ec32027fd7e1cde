// Web view client of the pro sign-up page on the platform: the sign-up and payment pages (on any host) stay in the view; the page's cancel link closes the screen.
package app.core.fitness.web.client

import android.app.Activity
import android.webkit.WebView
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebViewClient

class ProPlatformWebViewClient(
    private val activity: Activity,
    listener: Listener
) : InAppWebViewClient(listener) {

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith(CANCEL_URL)) {
            // Closing without a result: the user stays as they are.
            activity.finish()
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    companion object {
        /** The link the sign-up page opens when the user gives up. */
        const val CANCEL_URL = "myapp://cancel"
    }
}
