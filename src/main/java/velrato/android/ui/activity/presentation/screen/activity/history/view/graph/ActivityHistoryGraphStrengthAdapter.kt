// The history graph of a strength exercise: sets (option 0), most weight (1), workload (2), one rep max (3), total weight lifted (4), most repetitions (5) or repetitions (6).
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

class ActivityHistoryGraphStrengthAdapter : ActivityHistoryGraphAdapter() {

    override fun value(item: ActivityHistoryGraphItem, option: Int): Float = when (option) {
        1 -> item.mostWeight
        2 -> item.workload
        3 -> item.oneRepMax
        4 -> item.totalWeight
        5 -> item.mostRepetitions
        6 -> item.repetitions
        else -> item.sets
    }
}
