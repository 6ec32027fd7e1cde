// The history graph of a cardio exercise: duration (option 0), fastest speed (1), average speed (2) or furthest distance (3).
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

class ActivityHistoryGraphCardioAdapter : ActivityHistoryGraphAdapter() {

    override fun value(item: ActivityHistoryGraphItem, option: Int): Float = when (option) {
        1 -> item.speed
        2 -> item.averageSpeed
        3 -> item.distance
        else -> item.durationSeconds
    }

    override fun valueText(item: ActivityHistoryGraphItem, option: Int): String =
        if (option == 0) item.durationText else super.valueText(item, option)
}
