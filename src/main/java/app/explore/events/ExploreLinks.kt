// Opens the app's own screens that the club's deep links name (fitapp://app.fitapp.example/fitness/...).
package app.explore.events

import android.app.Activity
import android.net.Uri
import app.activity.detail.ActivityCalorieCalculator
import app.becomepro.BecomeProController
import app.club.mapping.RalveNorFlags
import app.di.component.ActivityComponent
import app.navigation.links.ExternalLinkLauncher
import app.resources.ResourceProvider
import app.search.model.SearchFilterParams
import app.ui.extensions.appComponent
import app.units.Timestamp

/**
 * Maps a deep link's path to one of the navigator's screens. DeeplinkHandler calls open and only
 * logs a deep link for which it returns false. activity must be set before open runs, since the
 * navigator is built from it.
 */
class ExploreLinks {

    lateinit var externalLinkLauncher: ExternalLinkLauncher
    lateinit var resourceProvider: ResourceProvider
    lateinit var clubFeatures: RalveNorFlags
    lateinit var activity: Activity
    lateinit var becomeProController: BecomeProController
    var activityCalorieCalculator: ActivityCalorieCalculator? = null

    /**
     * Built anew on every read, from the activity, its app component and the user profile that the
     * component extension makes.
     */
    private val navigator: AppNavigator
        get() = ActivityComponent.createNavigator(activity, appComponent, appComponent.userDetails())

    /**
     * Opens the screen of a deep link's path (after /fitness/); returns false for a path that
     * names no screen of the app.
     */
    fun open(uri: Uri): Boolean {
        // /fitness/club/schedule/ becomes club/schedule; a path without the fitness/ segment is
        // matched as it stands.
        val path = uri.path.orEmpty().removePrefix("/").removePrefix("fitness/").trimEnd('/')
        // One timestamp for the whole call, handed to the screens that take a date.
        val now = Timestamp.now()
        when (path) {
            "activity/search" -> navigator.openActivityBrowser(
                SearchFilterParams(true, 0, true, true, true, false, false, now), uri.getQueryParameter("query"))
            "workout" -> navigator.openWorkoutBrowser(now, uri.getQueryParameter("query"))
            "calendar" -> navigator.openDiary(false, now, null)
            "club/schedule" -> navigator.openSchedule(uri.getQueryParameter("schedule_id"))
            "club" -> navigator.openNewClubDetail()
            "myservices" -> navigator.openMyServices(uri.getQueryParameter("service"))
            "progresstracker" -> navigator.openProgressOverview()
            "challenge" -> navigator.openChallengeOverview(uri.getQueryParameter("query"))
            "qrscanner" -> navigator.openQrCapture(now)
            "message" -> navigator.openMessage(uri.getQueryParameter("message_id")?.toIntOrNull() ?: return false)
            else -> return false
        }
        // Every matched path reaches here after its screen was asked to open.
        return true
    }
}
