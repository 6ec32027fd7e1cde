/*
 * Shows WorkoutHistoryItem rows and binds each one with the item at its position and the single
 * ItemRemoveListener shared by all rows.
 */
package app.workout.history.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.history.data.WorkoutHistoryItem;

import app.ui.extensions.ViewUtils;

import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public List<WorkoutHistoryItem> items = new ArrayList<>();
    /**
     * Must be set before the first bind; while it is null, onBindViewHolder throws a
     * NullPointerException through Intrinsics.throwNpe.
     */
    public WorkoutHistoryViewHolder.ItemRemoveListener itemListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only WorkoutHistoryViewHolder
        // instances.
        WorkoutHistoryViewHolder historyHolder = (WorkoutHistoryViewHolder) holder;
        WorkoutHistoryItem item = items.get(position);
        WorkoutHistoryViewHolder.ItemRemoveListener itemListener = this.itemListener;
        if (itemListener == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        historyHolder.bind(item, itemListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewUtils.inflate(parent, R.layout.view_holder_workout_history_item, false, 2);
        return new WorkoutHistoryViewHolder(itemView);
    }
}
