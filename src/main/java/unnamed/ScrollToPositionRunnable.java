// Run after the history list's scroll: selects the row at the position (mode 0: nothing was selected, so only that row is redrawn; mode 1: the old selection was cleared, so all rows are).
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ViewIds;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryScreen;
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListAdapter;

public final class ScrollToPositionRunnable implements Runnable {

    private final int mode;
    private final int position;
    private final ActivityHistoryScreen activity;

    public ScrollToPositionRunnable(int mode, int position, ActivityHistoryScreen activity) {
        this.mode = mode;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void run() {
        RecyclerView list = ((android.app.Activity) activity).findViewById(ViewIds.activity_history_vertical_list);
        if (!(list.getAdapter() instanceof ActivityHistoryListAdapter)) {
            return;
        }
        ActivityHistoryListAdapter adapter = (ActivityHistoryListAdapter) list.getAdapter();
        adapter.setSelectedPosition(position);
        if (mode == 0) {
            adapter.notifyItemChanged(position);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
