/*
 * Click handler for one history row that hands its item to the holder's ItemRemoveListener.
 */
package app.workout.history.view;

import android.view.View;

import app.history.data.WorkoutHistoryItem;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final WorkoutHistoryViewHolder holder;
    public final WorkoutHistoryItem item;

    public HistoryItemClickListener(WorkoutHistoryViewHolder holder, WorkoutHistoryItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read from the holder at click time; if none is set, the click throws a
        // NullPointerException instead of being ignored.
        WorkoutHistoryViewHolder.ItemRemoveListener listener = holder.getListener();
        if (listener == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        listener.onRemoveClick(item);
    }
}
