// The clicks of the coach's notes screen: 0 the "write a note" card, 1 the notes header (opens the category choice).
package unnamed;

import android.view.View;
import android.widget.Spinner;

import app.coach.notes.ui.ElriTecNotesFragment;
import app.res.ids.ViewIds;

public final class FragmentClickListener implements View.OnClickListener {

    public final int which;
    public final ElriTecNotesFragment fragment;

    public FragmentClickListener(int which, ElriTecNotesFragment fragment) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (which == 0) {
            fragment.getPresenter().onWriteNoteClicked();
        } else {
            fragment._$_findCachedViewById(ViewIds.category).performClick();
        }
    }
}
