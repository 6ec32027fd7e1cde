/*
 * Walks a coach through writing and deleting a note on a client. Two clients are added, the first
 * row of the home's list is opened, and its write button must start the note editor. The editor is
 * driven by hand: it refuses blank text with a field error and finishes after real text. The
 * detail is then paused and resumed to reload, and the test checks the backend's note list, the
 * category spinner's filter and, finally, deletion through the row's options dialog.
 */
package app.coach.notes;

import static app.access.AccessTest.waitFor;
import static app.coach.CoachTestSetup.COACH;
import static app.coach.CoachTestSetup.openFirstClient;
import static app.coach.CoachTestSetup.openHome;
import static app.coach.CoachTestSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import app.coach.CoachTestSetup;
import app.start.AppStartTest;
import app.coach.notes.edit.NoteEditActivity;
import app.elritec.detail.ElriTecDetailActivity;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * A coach opens a client from the coach home's client list and writes a note on the client's
 * notes page: an empty note is refused, a written one is shown and sent to the stand-in, and the
 * coach's own note can be deleted again.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachNotesTest {

    @Rule
    public final CoachTestSetup coach = new CoachTestSetup();

    @Test
    public void aCoachWritesANoteOnAClientAndDeletesIt() throws Exception {
        long ada = coach.addAda();
        coach.routes.addClient(COACH, 1, "bob@example.org", "Bob", "Brown");
        // openFirstClient hands back the controller, not the activity, so the test can pause and
        // resume the detail later to make it reload.
        ActivityController<ElriTecDetailActivity> detailController = openFirstClient(openHome(2));
        Activity detail = detailController.get();
        waitFor(() -> texts(detail).contains("No notes yet."));
        detail.findViewById(R.id.write_note).performClick();
        Intent write = shadowOf(detail).getNextStartedActivity();
        assertEquals(NoteEditActivity.class.getName(), write.getComponent().getClassName());

        Activity edit = Robolectric.buildActivity(NoteEditActivity.class, write).setup().get();
        EditText text = edit.findViewById(R.id.note_text);
        // Three spaces must count as empty, so the editor has to trim before checking; it also has
        // to stay open (not finishing) so the coach can correct the text.
        text.setText("   ");
        edit.findViewById(R.id.save_note).performClick();
        assertEquals("A note needs some text.", String.valueOf(text.getError()));
        assertFalse(edit.isFinishing());

        text.setText("Prefers morning sessions");
        edit.findViewById(R.id.save_note).performClick();
        // The save ends with the editor finishing, so waiting for that orders the backend check
        // below after the note was sent.
        waitFor(edit::isFinishing);

        // The test relies on this pause and resume cycle to make the detail fetch its notes again
        // after the editor closed.
        detailController.pause().resume();
        // The backend's note list for the client must hold exactly this one text, so the blank
        // attempt sent nothing.
        waitFor(() -> coach.routes.noteTexts(ada).equals(Collections.singletonList("Prefers morning sessions")));
        waitFor(() -> texts(detail).containsAll(Arrays.asList("Prefers morning sessions", "General")));
        Spinner category = detail.findViewById(R.id.category);
        // Position 2 picks a category other than the note's General one, so the note must vanish;
        // switching back to position 0 must show it again.
        category.setSelection(2);
        waitFor(() -> !texts(detail).contains("Prefers morning sessions"));
        category.setSelection(0);
        waitFor(() -> texts(detail).contains("Prefers morning sessions"));
        AppStartTest.waitForSyncs();

        RecyclerView notes = detail.findViewById(R.id.notes_list);
        notes.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the row's options dialog deletes the note. The row goes at once, and a second
        // pause and resume confirms that the backend's list is empty too.
        options.getListView().performItemClick(null, 1, 1);
        waitFor(() -> texts(detail).contains("No notes yet."));
        detailController.pause().resume();
        waitFor(() -> coach.routes.noteTexts(ada).isEmpty());
        assertTrue(texts(detail).contains("No notes yet."));
    }
}
