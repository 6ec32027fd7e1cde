package velrato.android.ui.activity.presentation.screen.activity.browser.view

import java.io.Serializable

/**
 * What the activity browser hands back (under "extra_activity_browser_result"): the activity the
 * user picked, or null when none was picked.
 */
data class ActivityBrowserResult(val activityId: ActivityId?) : Serializable {

    /** An activity definition by its server ids (one per club library it is found in). */
    data class ActivityId(val remoteIds: List<Long>) : Serializable
}
