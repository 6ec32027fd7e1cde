// The history list of a cardio exercise: each session's duration, distance and speed.
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

class ActivityHistoryListCardioAdapter : ActivityHistoryListAdapter() {

    override fun valuesText(item: ActivityHistoryListItem): String = item.values
}
