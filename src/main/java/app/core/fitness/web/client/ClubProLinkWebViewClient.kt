// Web view client of a club's own pro page: the club's site stays in the view, links to other sites open outside the app.
package app.core.fitness.web.client

import android.net.Uri
import android.webkit.WebView
import velrato.android.common.structure.presentation.screen.webpage.view.WebPageView
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebViewClient

class ClubProLinkWebViewClient(
    private val page: WebPageView,
    private val listener: Listener
) : InAppWebViewClient(listener) {

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("http") && !isClubSite(url)) {
            listener.onDeeplink(url)
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    /** Same host as the club's pro page, or one of its subdomains. */
    private fun isClubSite(url: String): Boolean {
        val clubHost = Uri.parse(page.getPageUrl()).host ?: return false
        val host = Uri.parse(url).host ?: return false
        return host.equals(clubHost, ignoreCase = true) || host.endsWith(".$clubHost", ignoreCase = true)
    }
}
