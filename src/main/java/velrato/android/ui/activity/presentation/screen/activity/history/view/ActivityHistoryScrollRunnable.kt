// Run after the scroll when the selected list row was tapped again: the list's selection is cleared.
package velrato.android.ui.activity.presentation.screen.activity.history.view

import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListAdapter

class ActivityHistoryScrollRunnable(private val activity: ActivityHistoryScreen) : Runnable {

    override fun run() {
        val adapter = (activity as android.app.Activity).findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).adapter as? ActivityHistoryListAdapter ?: return
        adapter.selectedPosition = RecyclerView.NO_POSITION
        adapter.notifyDataSetChanged()
    }
}
