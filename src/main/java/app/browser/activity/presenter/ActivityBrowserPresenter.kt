// The activity browser's presenter: loads the library's activities page by page for the search and filters its model holds, and hands the choice on.
package app.browser.activity.presenter

import activity.detail.model.ActivityDetailData
import activity.detail.model.ActivityListView
import activity.navigation.ActivityNotesNavigator
import app.analytics.events.ActionEvent
import app.analytics.events.AnalyticsParameters
import app.analytics.events.ParameterName
import app.browser.activity.model.ActivityItem
import app.browser.activity.model.ActivityLoader
import app.explore.events.AppNavigator
import app.presenter.BaseListPresenter
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

class ActivityBrowserPresenter : BaseListPresenter() {

    lateinit var view: ActivityListView

    lateinit var model: ActivityLoader

    /** Opens the filter screens (for a result) from the browser. */
    lateinit var navigator: ActivityNotesNavigator

    /** Opens an activity's detail screen. */
    lateinit var appNavigator: AppNavigator

    /** The activities the member checked, in the order they were checked. */
    @JvmField
    val activities: MutableList<ActivityItem> = ArrayList()

    /** The number of items the list holds now. */
    var shownCount = 0
        private set

    /** Shows the first page for the model's search and filters. */
    fun refresh() {
        view.settings.needsRefresh = false
        view.showLoading()
        view.hideEmpty()
        view.hideNoResults()
        scope.launch { loadPage(1) }
    }

    /**
     * Loads a page: the first replaces the list, a later one is appended. A first page with no
     * activity shows "no results" when a search or filter is set, otherwise the empty library.
     */
    suspend fun loadPage(page: Int) {
        val items: List<ActivityItem> = suspendCoroutineUninterceptedOrReturn { continuation ->
            model.loadActivities(page, continuation)
        }
        if (page <= 1) {
            shownCount = items.size
            view.settings.isEmpty = items.isEmpty()
            view.showItems(items)
            if (items.isEmpty()) {
                if (view.isFiltered || !model.searchQuery.isNullOrEmpty()) view.showNoResults() else view.showEmpty()
            }
        } else {
            shownCount += items.size
            view.appendItems(items)
        }
        view.showFooter()
    }

    /** A checked activity is added to the selection, an unchecked one leaves it. */
    fun onActivityChecked(item: ActivityItem, checked: Boolean) {
        item.checked = checked
        activities.remove(item)
        if (checked) {
            activities.add(item)
        }
        view.notifyDataSetChanged()
    }

    /** A tapped activity opens its detail screen, for the browser's flow (e.g. to add it to the day). */
    fun onActivityClicked(item: ActivityItem) {
        appNavigator.openActivityDetail(item.id, 0, view.settings)
    }

    /** A muscle group chosen in the filter: the list is loaded again for it. */
    fun onMuscleGroupSelected(group: String?) {
        model.groupFilter = group
        view.showFilterName(group ?: "")
        refresh()
    }

    /** Equipment chosen in the filter ("all_equipment" for all): the list is loaded again for it. */
    fun onEquipmentSelected(key: String?) {
        model.equipmentFilter = key ?: "all_equipment"
        refresh()
    }

    /** What the analytics learn when the selection is taken on: how many activities are added. */
    fun describeSelection(selection: ActivityDetailData.ActivitySelection): ActivityDetailData.EventData {
        val count = selection.activityDefinitionRemoteIds.size
        val parameters = AnalyticsParameters()
        parameters.values[ParameterName.CONTENT_TYPE] = "activity"
        return ActivityDetailData.EventData(
                if (count == 1) ActionEvent.ACTION_ACTIVITY_ADD_SINGLE else ActionEvent.ACTION_ACTIVITY_ADD_MULTIPLE,
                parameters)
    }
}
