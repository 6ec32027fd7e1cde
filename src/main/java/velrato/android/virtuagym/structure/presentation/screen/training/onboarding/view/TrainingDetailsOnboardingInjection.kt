// Gives the training details onboarding screen its presenter and image loader, built from the activity component.
package velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view

import app.di.component.ActivityComponent
import app.display.DisplayDensityInteractor
import app.resources.ContextResourceProvider
import velrato.android.common.structure.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.ui.activity.presentation.screen.training.onboarding.presenter.TrainingDetailsOnboardingPresenter

fun ActivityComponent.inject(activity: TrainingDetailsOnboardingActivity) {
    val context = appComponent.context()
    activity.presenter = TrainingDetailsOnboardingPresenter().apply {
        displayDensityInteractor = DisplayDensityInteractor()
        analyticsInteractor = FirebaseAnalyticsInteractor(context)
        resourceProvider = ContextResourceProvider(context)
    }
    activity.imageLoader = imageLoader()
}

/** Tracks the screen under the name the onboarding screen calls it by. */
fun FirebaseAnalyticsInteractor.trackScreenName(screenName: app.analytics.events.ScreenName) {
    trackScreen(screenName)
}
