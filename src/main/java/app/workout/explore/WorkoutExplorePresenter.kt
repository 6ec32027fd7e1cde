package app.workout.explore

import app.analytics.events.ActionEvent
import app.analytics.events.AnalyticsParameters
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ParameterName
import app.explore.events.AppNavigator
import app.history.data.BribeRioRepository
import app.adapter.AdapterItem
import app.presenter.BasePresenter
import app.subscription.NoteSubscription
import app.units.Units
import app.workout.preview.WorkoutPreviewMapper
import javax.inject.Inject
import user.profile.UserProfile

class WorkoutExplorePresenter : BasePresenter() {

    @Inject
    lateinit var workoutPreviewMapper: WorkoutPreviewMapper
    @Inject
    lateinit var navigator: AppNavigator
    @Inject
    lateinit var workoutStore: UserProfile
    @Inject
    lateinit var exploreState: BribeRioRepository
    @Inject
    lateinit var analyticsInteractor: AnalyticsTracker
    /**
     * Must be assigned before any method that uses the view, or the lateinit access throws.
     */
    lateinit var view: ExploreView
    var analyticsEnabled: Boolean = false

    /**
     * Holds this presenter's subscriptions.
     */
    private val subscriptions = NoteSubscription()

    /**
     * The click is tracked only when analyticsEnabled is true; navigation happens either way.
     */
    fun onShowAllClicked() {
        if (analyticsEnabled) {
            val parameters = AnalyticsParameters()
            // Tags the event as workout content so it can be told apart from other show-all
            // clicks.
            parameters.put(ParameterName.CONTENT_TYPE, "workout")
            analyticsInteractor.trackEvent(ActionEvent.ACTION_EXPLORE_SHOW_ALL_CLICK, parameters.values)
        }

        navigator.openWorkoutList(Units.accessPeriod())
    }

    interface ExploreView {
        fun showWorkoutPreviews(previews: List<AdapterItem>)
        fun showLoadingState()
        fun hideLoadingState()
        fun showEmptyState()
        fun showContent()
        fun isContentVisible(): Boolean
        fun showErrorMessage(messageId: Int)
    }
}
