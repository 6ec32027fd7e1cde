/*
 * Supplies workout history cards for a delegate-based adapter. createViewHolder inflates the
 * history item layout and sets its width to 72.5% of the parent's measured width. bindViewHolder
 * casts the item to WorkoutHistoryItem and hands it to WorkoutHistoryViewHolder.bind with null as
 * the second argument.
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

public final class WorkoutHistoryDelegate implements AdapterDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {

        View view = ViewUtils.inflate(parent, R.layout.view_holder_workout_history_item, false, 2);

        int displayWidth = parent.getMeasuredWidth();
        float factor = 0.725f;
        // The int width is promoted to float before multiplying: 800 px gives 580.0, then the cast
        // keeps 580.
        float widthItem = displayWidth * factor;
        int widthItemInt = (int) widthItem;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = widthItemInt;

        return new WorkoutHistoryViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        // Both casts throw ClassCastException if the adapter routes a different holder or item
        // type here.
        WorkoutHistoryViewHolder viewHolder = (WorkoutHistoryViewHolder) holder;
        viewHolder.bind((WorkoutHistoryItem) item, null);
    }


}
