// Presenter of the in-app web page: knows the page to show, the user, link handling and tracking.
package velrato.android.common.structure.presentation.screen.webpage.presenter

import app.analytics.events.AnalyticsTracker
import user.profile.UserDetails
import velrato.android.common.structure.presentation.navigation.ExternalActionHandler
import velrato.android.common.structure.presentation.screen.webpage.view.WebPageView

class WebPagePresenter(
    val userDetails: UserDetails,
    val externalActionHandler: ExternalActionHandler,
    val analyticsInteractor: AnalyticsTracker
) {

    lateinit var view: WebPageView

    /** The page the view asks for; read again on each use, so a subclass screen's own address counts. */
    val url: String
        get() = view.getPageUrl()
}
