// Tells the image picker's list which tiles stayed the same: a tile is the same image by its address (or bitmap) and unchanged while its selection is.
package app.android.client.presentation.screen.feature.workout.editor.view;

import androidx.recyclerview.widget.DiffUtil;

import app.android.client.presentation.screen.feature.workout.editor.model.WorkoutImageItem;

public final class WorkoutImageDiffCallback extends DiffUtil.ItemCallback<WorkoutImageItem> {
    @Override
    public boolean areItemsTheSame(WorkoutImageItem oldItem, WorkoutImageItem newItem) {
        if (oldItem.hasRemoteImage || newItem.hasRemoteImage) {
            return oldItem.imageUrl != null && oldItem.imageUrl.equals(newItem.imageUrl);
        }
        return oldItem.bitmap == newItem.bitmap;
    }

    @Override
    public boolean areContentsTheSame(WorkoutImageItem oldItem, WorkoutImageItem newItem) {
        return oldItem.selected == newItem.selected;
    }
}
