// Video chrome client of the video web page: also shows the given progress view while the page itself loads.
package velrato.android.virtuagym.structure.presentation.screen.webpage.video

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

class FullscreenWebChromeClient(
    private val activity: Activity,
    private val pageProgressView: View,
    activityNonVideoView: View,
    activityVideoView: ViewGroup,
    loadingView: View?,
    webView: VideoEnabledWebView
) : VideoEnabledWebChromeClient(activityNonVideoView, activityVideoView, loadingView, webView) {

    /** The progress view is visible until the page is fully loaded. */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (activity.isFinishing) return
        pageProgressView.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }
}
