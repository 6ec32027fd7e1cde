// Gives the help settings screen its presenter, built from the activity component.
package velrato.android.virtuagym.structure.presentation.screen.settings.help.view

import app.di.component.ActivityComponent
import app.navigation.links.ExternalLinkLauncher
import velrato.android.virtuagym.structure.presentation.screen.settings.help.presenter.HelpSettingsPresenter

/**
 * Builds a new presenter for each screen. The link launcher gets the activity as its context, the
 * component's analytics interactor as its settings and the app's primary color, and the presenter
 * tracks screens through that analytics interactor.
 */
fun ActivityComponent.inject(activity: HelpSettingsActivity) {
    activity.presenter = HelpSettingsPresenter().apply {
        externalLinkLauncher = ExternalLinkLauncher().also {
            it.context = activity
            it.settings = analyticsInteractor()
            it.colors = appComponent.primaryColor()
        }
        analyticsTracker = analyticsInteractor()
    }
}
