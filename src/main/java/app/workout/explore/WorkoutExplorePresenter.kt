package app.workout.explore

import app.analytics.events.ActionEvent
import app.analytics.events.AnalyticsParameters
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ParameterName
import app.explore.events.AppNavigator
import app.history.data.BribeRioRepository
import app.adapter.AdapterItem
import app.presenter.BasePresenter
import rx.subscriptions.CompositeSubscription
import app.units.Timestamp
import app.workout.preview.DiscoverWorkoutJsonLogger
import app.workout.preview.WorkoutInterleaver
import app.workout.preview.WorkoutListTransformer
import app.workout.preview.WorkoutPreviewMapper
import javax.inject.Inject
import app.workout.adapter.item.WorkoutItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import workout.filter.WorkoutFilter
import user.profile.UserProfile

class WorkoutExplorePresenter : BasePresenter() {

    @Inject
    lateinit var workoutPreviewMapper: WorkoutPreviewMapper
    @Inject
    lateinit var navigator: AppNavigator
    @Inject
    lateinit var userDetails: UserProfile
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
    private val subscriptions = CompositeSubscription()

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

        navigator.openWorkoutBrowser(Timestamp.now(), null)
    }

    // What the workouts card (explore tab, my plan) needs besides the show-all click.

    /** A tapped workout is tracked as an explore click (the card is in explore mode). */
    @JvmField var logExploreClicks: Boolean = false

    /** Set once the card showed the workouts; a forced load reads them again. */
    private var loaded = false

    /**
     * Shows the stored workouts (the plan definitions, as previews) with the filter item after
     * them, or the empty state; done once unless forceReload.
     */
    suspend fun load(forceReload: Boolean) {
        if (loaded && !forceReload) {
            return
        }
        view.showLoadingState()
        // Up to ten workouts, normal and pro ones alternating, as previews; their ids are logged.
        val previews = withContext(Dispatchers.IO) {
            workoutPreviewMapper.planStore.getPlanDefinitions(WorkoutFilter(), null)
                .map(WorkoutInterleaver<Any, Any>(workoutPreviewMapper))
                .map(WorkoutListTransformer<Any, Any>(workoutPreviewMapper))
                .map(DiscoverWorkoutJsonLogger<Any, Any>(workoutPreviewMapper))
                .toBlocking().first() as List<*>
        }
        WorkoutsLoadedCallback(this).invoke(previews.filterIsInstance<WorkoutItem>())
        loaded = true
    }

    /** Ends what the presenter still runs (the card paused). */
    fun clearSubscriptions() {
        subscriptions.clear()
    }

    companion object {
        /** The workouts the card offers. */
        const val MAX_WORKOUTS = 10
    }

    interface ExploreView {
        /** A member who is not pro tapped a pro-only workout. */
        fun showProRequired()

        fun showWorkoutPreviews(previews: List<AdapterItem>)
        fun showLoadingState()
        fun hideLoadingState()
        fun showEmptyState()
        fun showContent()
        fun isContentVisible(): Boolean
        fun showErrorMessage(messageId: Int)
    }
}
