// Chrome client of the web page screen: asks for the location permission when a page wants the position.
package velrato.android.common.structure.presentation.screen.webpage.view

import android.Manifest
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient

class WebPageChromeClient(private val activity: WebPageActivity) : WebChromeClient() {

    /**
     * The page gets the position only when the user grants the fine location permission; the
     * answer is not retained, so the page asks again next time.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        activity.permissionRequester.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION) { result ->
            callback?.invoke(origin, result.isAllGranted, false)
        }
    }
}
