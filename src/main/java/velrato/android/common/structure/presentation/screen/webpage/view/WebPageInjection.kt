// Wires the web page screen from its activity component: presenter, link handler and permission requester.
package velrato.android.common.structure.presentation.screen.webpage.view

import app.analytics.events.AnalyticsTracker
import app.di.component.ActivityComponent
import app.permission.PermissionRequester
import user.profile.UserProfile
import velrato.android.common.structure.presentation.navigation.ExternalActionHandler
import velrato.android.common.structure.presentation.screen.webpage.presenter.WebPagePresenter

/**
 * A new UserProfile and AnalyticsTracker are made on each call rather than taken from the
 * component; only the context, the resource provider and the primary colour come from it.
 */
fun ActivityComponent.inject(activity: WebPageActivity) {
    val context = appComponent.context()
    val userDetails = UserProfile()
    userDetails.context = context
    userDetails.resourceRetriever = appComponent.resourceProvider()

    val analyticsInteractor = AnalyticsTracker(context)

    // The handler is given the activity as its context, not the app context used above, and the
    // same analytics tracker instance that the presenter receives.
    val externalActionHandler = ExternalActionHandler()
    externalActionHandler.context = activity
    externalActionHandler.settings = analyticsInteractor
    externalActionHandler.colors = appComponent.primaryColor()

    // Bound to this activity; the chrome client reaches it through activity.permissionRequester
    // when a page asks for the location.
    val permissionRequester = PermissionRequester()
    permissionRequester.activity = activity

    activity.externalActionHandler = externalActionHandler
    activity.permissionRequester = permissionRequester
    // The activity and the presenter share one link handler instance.
    activity.presenter = WebPagePresenter(userDetails, externalActionHandler, analyticsInteractor)
}
