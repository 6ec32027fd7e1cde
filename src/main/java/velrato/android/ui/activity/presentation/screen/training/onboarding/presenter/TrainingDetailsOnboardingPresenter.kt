// Presenter of the training details onboarding: shows the example activity row, then the swipe step, then stores the density picked.
package velrato.android.ui.activity.presentation.screen.training.onboarding.presenter

import app.display.DisplayDensityInteractor
import app.resources.ResourceProvider
import velrato.android.common.structure.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * All four fields have to be set before onViewCreated. It calls resourceProvider at once, and any
 * lateinit that is still unset throws when it is read.
 */
class TrainingDetailsOnboardingPresenter {

    lateinit var view: TrainingDetailsOnboardingView
    lateinit var displayDensityInteractor: DisplayDensityInteractor
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    lateinit var resourceProvider: ResourceProvider

    /** Shows the example activity that the swipe animations move. */
    fun onViewCreated(view: TrainingDetailsOnboardingView) {
        // The view is kept for calls that come after this one.
        this.view = view
        // The example row takes its title and subtitle from the string resources, so it follows
        // the app's language.
        view.updateSwipeActionsActivityItem(
            ActivityDiaryDayItem(
                resourceProvider.getString(R.string.training_detail_onboarding_example_title),
                resourceProvider.getString(R.string.training_detail_onboarding_example_subtitle),
                R.drawable.ic_activities_icon,
                null
            )
        )
    }

    /**
     * The presenter drives the onboarding steps and reads the picked density through this view.
     */
    interface TrainingDetailsOnboardingView {
        fun getSelectedDisplayDensity(): DisplayDensity
        fun updateSwipeActionsActivityItem(item: ActivityDiaryDayItem)
        fun showSwipeAnimationsStep()
        fun goForward()
    }
}
