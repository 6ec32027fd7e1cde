package app.onboarding.presenter

import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.breadcrumb.BreadCrumbFragment
import app.explore.events.AppNavigator

/**
 * The intake wizard's logic: back goes to the previous step, or on the first step asks whether to
 * skip the intake; the view keeps the steps and their buttons.
 */
class IntakePresenter {

    lateinit var view: IntakeView
    lateinit var navigator: AppNavigator
    lateinit var analyticsInteractor: AnalyticsTracker

    /** When the intake started (epoch millis), for the duration of the completed intake. */
    var startTime: Long = 0L

    fun handleBack() {
        if (view.getCurrentPosition() == 0) {
            view.showExitDialog()
        } else {
            view.goToPreviousPage()
            if (view.getCurrentPosition() == 0) {
                view.hideBackButton()
            }
        }
    }

    interface IntakeView {
        fun getStepCount(): Int
        fun getCurrentPosition(): Int
        fun getCurrentStep(): BreadCrumbFragment?
        fun getScreenInfo(): ScreenName?
        fun isOnLastPage(): Boolean
        fun enablePrimaryButton()
        fun disablePrimaryButton()
        fun showBackButton()
        fun hideBackButton()
        fun hideProgress()
        fun showExitDialog()
        fun goToNextPage()
        fun goToPreviousPage()
        fun finish()
    }
}
