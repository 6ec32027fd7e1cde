/*
 * Passes a tap on a note row to the note click listener, together with the item that was captured
 * when the row was bound.
 */
package app.coach.notes.ui;

import android.view.View;

import app.coach.notes.model.NoteOverviewItem;

public final class NoteClickListener implements View.OnClickListener {
    public final NoteOverviewAdapter.OnNoteClickListener listener;
    /**
     * Fixed at construction, so each tap reports the item given when the listener was created.
     */
    public final NoteOverviewItem item;

    public NoteClickListener(NoteOverviewAdapter.OnNoteClickListener listener, NoteOverviewItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        listener.onNoteClicked(item);
    }
}
