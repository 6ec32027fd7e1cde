// Presenter of the explore tab's activities card: loads a random page of the stored activity
// definitions and hands their rows to the card; the card's taps go through its navigator.
package velrato.android.virtuagym.structure.presentation.widget.activity.explore.presenter

import activity.diary.day.view.list.ActivityListItem
import app.activities.interactor.ActivitiesExploreItemInteractor
import app.analytics.events.AnalyticsTracker
import app.explore.events.AppNavigator
import app.presenter.BasePresenter
import app.resources.ResourceProvider
import kotlinx.coroutines.launch
import velrato.android.virtuagym.structure.presentation.widget.activity.explore.model.ActivitiesExploreCardModel

class ActivitiesExploreCardPresenter : BasePresenter() {

    lateinit var resourceProvider: ResourceProvider
    lateinit var activityRepository: ActivitiesExploreItemInteractor
    lateinit var model: ActivitiesExploreCardModel
    lateinit var navigator: AppNavigator
    lateinit var analyticsInteractor: AnalyticsTracker
    lateinit var view: ActivitiesExploreCardPresenterView

    /** Told once a load has been shown (the explore tab's pull to refresh). */
    var onRefreshListener: (() -> Unit)? = null

    /** Loads the card's rows in the presenter's scope. */
    fun loadItems() {
        presenterScope().launch { loadActivities() }
    }

    suspend fun loadActivities() {
        val activities = activityRepository.getActivities()
        view.updateItems(model.toListItems(activities))
        onRefreshListener?.invoke()
    }

    interface ActivitiesExploreCardPresenterView {
        fun updateItems(list: List<ActivityListItem>)
    }
}
