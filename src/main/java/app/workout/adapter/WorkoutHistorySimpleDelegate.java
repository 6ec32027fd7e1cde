/*
 * Does the same as WorkoutHistoryDelegate, except that it keeps the inflated layout's own width
 * instead of resizing it to 72.5% of the parent. Binding casts the item to WorkoutHistoryItem and
 * calls WorkoutHistoryViewHolder.bind with null as the second argument, so any other item type
 * throws ClassCastException.
 */
package app.workout.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.history.data.WorkoutHistoryItem;
import app.ui.extensions.ViewUtils;
import app.workout.history.view.WorkoutHistoryViewHolder;

import velrato.android.virtuagym.pro.vondelgym.R;

public final class WorkoutHistorySimpleDelegate implements AdapterDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = ViewUtils.inflate(parent, R.layout.view_holder_workout_history_item, false, 2);

        return new WorkoutHistoryViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        WorkoutHistoryViewHolder viewHolder = (WorkoutHistoryViewHolder) holder;
        viewHolder.bind((WorkoutHistoryItem) item, null);
    }


}
