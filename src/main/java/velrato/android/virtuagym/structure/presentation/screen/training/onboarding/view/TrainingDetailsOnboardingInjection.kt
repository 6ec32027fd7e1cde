// Gives the training details onboarding screen its presenter and image loader, built from the activity component.
package velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view

import app.di.component.ActivityComponent
import app.display.DisplayDensityInteractor
import app.image.loader.ImageLoader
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
    activity.imageLoader = ImageLoader(context)
}
