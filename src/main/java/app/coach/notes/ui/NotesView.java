// What the notes presenter shows on the coach's notes screen for one client.
package app.coach.notes.ui;

import java.util.List;

import app.coach.notes.model.NoteOverviewItem;

public interface NotesView {
    void showNotes(List<NoteOverviewItem> items);

    void showNoteCount(int amount);

    void loadMemberPicture(String imageId);

    void showCoachTip();

    void stopRefreshing();

    void showNotesList();

    void hideNotesList();

    void showNoContent();

    void hideNoContent();

    void showNoteOptions(NoteOverviewItem item);
}
