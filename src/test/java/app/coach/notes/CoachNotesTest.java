package app.coach.notes;

import static app.access.AccessTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.access.AccessTest;
import app.coach.home.CoachHomeActivity;
import app.coach.notes.edit.NoteEditActivity;
import app.elritec.ElriTecTable;
import app.elritec.detail.ElriTecDetailActivity;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.CoachRoutes;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * A coach opens a client from the coach home's client list and writes a note on the client's
 * notes page: an empty note is refused, a written one is shown and sent to the stand-in, and the
 * coach's own note can be deleted again.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachNotesTest {

    private static final String COACH = "coach@example.org";

    private ClubBackendServer server;
    private CoachRoutes routes;

    @Before
    public void signUp() throws Exception {
        server = AppStartTest.startBackend();
        routes = CoachRoutes.of(server);
        AccessTest.signUp(COACH, "secret-7");
        new ElriTecTable().onCreate(Virtuagym.db.getWritableDatabase());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static List<String> texts(Activity activity) {
        return AppStartTest.visibleTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void aCoachWritesANoteOnAClientAndDeletesIt() throws Exception {
        long ada = routes.addClient(COACH, 1, "ada@example.org", "Ada", "Lovelace");
        routes.addClient(COACH, 1, "bob@example.org", "Bob", "Brown");
        Activity home = Robolectric.buildActivity(CoachHomeActivity.class).setup().get();
        RecyclerView clients = home.findViewById(R.id.coach_client_list);
        waitFor(() -> clients.getAdapter() != null && clients.getAdapter().getItemCount() == 2);
        clients.findViewHolderForAdapterPosition(0).itemView.performClick();

        ActivityController<ElriTecDetailActivity> detailController =
                Robolectric.buildActivity(ElriTecDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Activity detail = detailController.get();
        waitFor(() -> texts(detail).contains("No notes yet."));
        detail.findViewById(R.id.write_note).performClick();
        Intent write = shadowOf(detail).getNextStartedActivity();
        assertEquals(NoteEditActivity.class.getName(), write.getComponent().getClassName());

        Activity edit = Robolectric.buildActivity(NoteEditActivity.class, write).setup().get();
        EditText text = edit.findViewById(R.id.note_text);
        text.setText("   ");
        edit.findViewById(R.id.save_note).performClick();
        assertEquals("A note needs some text.", String.valueOf(text.getError()));
        assertFalse(edit.isFinishing());

        text.setText("Prefers morning sessions");
        edit.findViewById(R.id.save_note).performClick();
        waitFor(edit::isFinishing);

        detailController.pause().resume();
        waitFor(() -> routes.noteTexts(ada).equals(Collections.singletonList("Prefers morning sessions")));
        waitFor(() -> texts(detail).containsAll(Arrays.asList("Prefers morning sessions", "General")));

        RecyclerView notes = detail.findViewById(R.id.notes_list);
        notes.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 1, 1);
        waitFor(() -> texts(detail).contains("No notes yet."));
        detailController.pause().resume();
        waitFor(() -> routes.noteTexts(ada).isEmpty());
        assertTrue(texts(detail).contains("No notes yet."));
    }
}
