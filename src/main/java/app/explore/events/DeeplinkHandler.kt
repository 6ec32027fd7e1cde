// Handles the app's deep links (fitapp://app.fitapp.example/fitness/...) that club tiles, stream
// items and scanned QR codes carry: each opens its screen (ExploreLinks); any other link opens
// outside the app.
package app.explore.events

import android.content.Context
import android.net.Uri
import app.club.mapping.RalveNorFlags
import app.navigation.links.ExternalLinkLauncher
import app.util.CommonUtils
import user.profile.UserProfile

class DeeplinkHandler {

    lateinit var clubFeatures: RalveNorFlags
    lateinit var exploreLinks: ExploreLinks
    lateinit var externalLinkLauncher: ExternalLinkLauncher
    lateinit var context: Context
    lateinit var events: ExploreEvents
    lateinit var ralveNorFlags: RalveNorFlags
    lateinit var userDetails: UserProfile

    fun handle(uri: Uri) {
        if (isDeeplink(uri) && exploreLinks.open(uri)) {
            return
        }
        if (isDeeplink(uri)) {
            CommonUtils.logDebug("No screen for the deep link $uri")
            return
        }
        externalLinkLauncher.openUrl(uri.toString())
    }

    companion object {
        const val SCHEME = "fitapp"
        const val HOST = "app.fitapp.example"

        @JvmStatic
        fun isDeeplink(uri: Uri?): Boolean = uri != null && uri.scheme == SCHEME && uri.host == HOST
    }
}
