// A tapped list row selects its session in the list and in the mirrored graph.
package velrato.android.ui.activity.presentation.screen.activity.history.view

import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import rx.functions.Action1

class ActivityHistoryListItemClickAction(private val activity: ActivityHistoryScreen) : Action1<Int> {

    override fun call(listPosition: Int) {
        val count = (activity as android.app.Activity).findViewById<RecyclerView>(ViewIds.activity_history_horizontal_list).adapter?.itemCount ?: return
        activity.onActivityStatisticsItemClickedAnimation(count - 1 - listPosition, listPosition)
    }
}
