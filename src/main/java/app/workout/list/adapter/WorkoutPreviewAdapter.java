/*
 * Binds WorkoutItem rows to WorkoutViewHolder views inflated from the workout preview layout, with
 * list updates diffed through WorkoutItemDiffCallback so that only changed rows are redrawn.
 */
package app.workout.list.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.ui.extensions.ViewUtils;
import app.workout.adapter.WorkoutViewHolder;
import app.workout.adapter.item.WorkoutItem;
import app.workout.preview.diff.WorkoutItemDiffCallback;
import kotlin.jvm.internal.Intrinsics;

public final class WorkoutPreviewAdapter extends ListAdapter {

    //diff util for managing (modify / delete / add) operations for only changed data
    public WorkoutPreviewAdapter() {
        super(new WorkoutItemDiffCallback());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast holds at every position.
        WorkoutViewHolder viewHolder = (WorkoutViewHolder) holder;
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");

        Object item = getItem(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");

        // Items given to this adapter must be WorkoutItem instances; any other type fails this
        // cast with a ClassCastException.
        WorkoutItem info = (WorkoutItem) item;

        viewHolder.bind(info);
    }

    /**
     * viewType is ignored: the adapter has a single row layout.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        View view = ViewUtils.inflate(parent, R.layout.view_holder_workout_preview_item_layout, false, 2);
        return new WorkoutViewHolder(view,
                null,
                2,
                null);
    }
}
