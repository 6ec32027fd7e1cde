package app.workout.preview.diff;

import androidx.recyclerview.widget.DiffUtil;

import app.workout.adapter.item.WorkoutItem;

/**
 * Rows stand for the same workout when their ids match; they need rebinding when anything shown
 * changed.
 */
public final class WorkoutItemDiffCallback extends DiffUtil.ItemCallback<WorkoutItem> {

    @Override
    public boolean areItemsTheSame(WorkoutItem oldItem, WorkoutItem newItem) {
        return oldItem.workoutId == newItem.workoutId;
    }

    @Override
    public boolean areContentsTheSame(WorkoutItem oldItem, WorkoutItem newItem) {
        return oldItem.equals(newItem);
    }
}
