// Tells the notes list which rows stay the same note (row id) and which changed.
package app.coach.notes.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.coach.notes.model.NoteOverviewItem;

public final class NoteDiffCallback extends DiffUtil.ItemCallback<NoteOverviewItem> {
    @Override
    public boolean areItemsTheSame(NoteOverviewItem oldItem, NoteOverviewItem newItem) {
        return oldItem.localId == newItem.localId;
    }

    @Override
    public boolean areContentsTheSame(NoteOverviewItem oldItem, NoteOverviewItem newItem) {
        return oldItem.equals(newItem);
    }
}
