/*
 * Supplies workout preview cards for a delegate-based adapter. Each holder is created with the
 * delegate's listener, which may be null, and is sized to 72.5% of the parent's measured width.
 * Binding casts the item to WorkoutItem and defers to WorkoutViewHolder.bind.
 */
package app.workout.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.ui.extensions.ViewUtils;
import app.workout.adapter.item.WorkoutItem;

import velrato.android.virtuagym.pro.vondelgym.R;

public final class WorkoutPreviewDelegate implements AdapterDelegate {

    public final WorkoutAdapter.WorkoutListener listener;


    public WorkoutPreviewDelegate(WorkoutAdapter.WorkoutListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {


        View view = ViewUtils.inflate(parent, R.layout.view_holder_workout_preview_item_layout, false, 2);

        int displayWidth = parent.getMeasuredWidth();
        float factor = 0.725f;
        float widthItem = displayWidth * factor;
        // Truncating cast: a 720 px parent gives 522 px, and 721 px gives 522.725, cut to 522.
        int widthItemInt = (int) widthItem;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = widthItemInt;

        // The listener is handed over at creation, not at bind, so a holder keeps it across
        // recycling.
        return new WorkoutViewHolder(view, this.listener);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        WorkoutViewHolder viewHolder = (WorkoutViewHolder) holder;
        viewHolder.bind((WorkoutItem) item);
    }
}
