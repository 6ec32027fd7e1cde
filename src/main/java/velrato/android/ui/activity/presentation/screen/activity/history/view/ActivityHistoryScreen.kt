// What the history screen's adapters, click actions and scroll runnables reach on the screen: its bus and its selection animation.
package velrato.android.ui.activity.presentation.screen.activity.history.view

interface ActivityHistoryScreen {

    val activityHistoryBus: ActivityHistoryBus

    fun onActivityStatisticsItemClickedAnimation(toBeSelectedGraphPosition: Int, toBeSelectedListPosition: Int)
}
