// The history list of a strength exercise: each session's sets (reps or seconds, with the weight where the exercise uses one).
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

class ActivityHistoryListStrengthAdapter : ActivityHistoryListAdapter() {

    override fun valuesText(item: ActivityHistoryListItem): String = item.values
}
