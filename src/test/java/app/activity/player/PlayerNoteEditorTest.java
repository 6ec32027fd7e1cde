/*
 * Starts the note editor under Robolectric with a note passed as the "extra_activity_note" intent
 * extra. It then checks the title, where the cursor lands, and the result the activity sets when
 * it finishes. A second launch with no note checks the other title.
 */
package app.activity.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.ui.activity.presentation.screen.activity.editnote.view.ActivityPlayerEditNoteActivity;
import velrato.android.virtuagym.pro.vondelgym.R;

/** The player's note editor (no first-commit screen opens it): any way out hands the edited note back. */
@RunWith(RobolectricTestRunner.class)
public class PlayerNoteEditorTest {

    private static ActivityPlayerEditNoteActivity open(String note) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPlayerEditNoteActivity.class)
                .putExtra("extra_activity_note", note);
        // setup() runs the activity through create, start and resume, so its views and action bar
        // exist when the test reads them.
        return Robolectric.buildActivity(ActivityPlayerEditNoteActivity.class, intent).setup().get();
    }

    @Test
    public void editedNoteComesBackOnLeaving() {
        ActivityPlayerEditNoteActivity editor = open("Keep the back straight");
        assertEquals("Edit note", editor.getSupportActionBar().getTitle().toString());
        EditText note = editor.findViewById(R.id.activity_note);
        // The cursor starts at the end of the text: the selection start equals the length, 22 for
        // "Keep the back straight".
        assertEquals(note.length(), note.getSelectionStart());
        note.setText("Knees out");
        // Nothing is pressed before finish(). The shadow records the result code and intent the
        // activity set while finishing, and the next two lines read them.
        editor.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("Knees out", shadowOf(editor).getResultIntent().getStringExtra("extra_activity_note"));

        // no note yet: the title offers adding one
        assertEquals("Add note", open(null).getSupportActionBar().getTitle().toString());
    }
}
