// A tapped graph bar selects its session in the graph and in the mirrored list.
package velrato.android.ui.activity.presentation.screen.activity.history.view

import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import rx.functions.Action1

class ActivityHistoryGraphItemClickAction(private val activity: ActivityHistoryScreen) : Action1<Int> {

    override fun call(graphPosition: Int) {
        val count = (activity as android.app.Activity).findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).adapter?.itemCount ?: return
        activity.onActivityStatisticsItemClickedAnimation(graphPosition, count - 1 - graphPosition)
    }
}
