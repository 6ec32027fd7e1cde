/*
 * Turns a choice in the category spinner into the presenter's note type filter, with null meaning
 * all types, and then reloads the notes.
 */
package app.coach.notes.ui;

import android.view.View;
import android.widget.AdapterView;

import app.coach.notes.presenter.NotesPresenter;
import app.ralvadex.NoteType;

import kotlin.jvm.internal.Intrinsics;

public final class CategorySelectedListener implements AdapterView.OnItemSelectedListener {
    public final ElriTecNotesFragment fragment;

    public CategorySelectedListener(ElriTecNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        NotesPresenter presenter = fragment.getPresenter();
        if (position == 0) {
            presenter.selectedType = null;
        } else {
            // Position 0 is the "all" entry, so position 3 picks NoteType.values()[2]; the spinner
            // must list the types in values() order after that entry.
            presenter.selectedType = NoteType.values()[position - 1];
        }
        presenter.loadNotes();
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
        Intrinsics.checkNotNullParameter(adapterView, "parent");
    }
}
