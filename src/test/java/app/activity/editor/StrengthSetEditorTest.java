/*
 * Runs the strength set flow end to end against a local backend: definition 731 is served with two
 * default rep counts, a new member signs up and syncs, and the explore search finds the exercise
 * and opens its detail. The detail shows two sets; tapping the second starts the set editor for a
 * result, and that result, like the notes screen's later, is fed back into the detail by hand.
 * Saving the detail stores the activity, which is read back from the app's database to check the
 * set count, the edited value and the note. The server sits in a field so the @After method can
 * stop it after the test, pass or fail.
 */
package app.activity.editor;

import static app.home.HomeScreenTest.clickable;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.access.AccessTest;
import app.actinst.schema.ActivityRepository;
import app.activity.ActivityScreens;
import app.activity.mapping.Activity2;
import app.activity.strength.ComponentFactories;
import velrato.android.common.structure.presentation.widget.search.FixedSearchBar;
import app.start.AppStartTest;
import backend.ActivityRoutes;
import backend.ClubBackendServer;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorActivity;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNotesActivity;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.instructions.view.ActivityInstructionsActivity;
import velrato.android.virtuagym.structure.presentation.screen.search.view.ExploreSearchActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * The strength data of an activity's detail (found in the explore search): a tapped set opens the
 * strength set editor, where sets are picked, changed, added and removed, and the edited sets are
 * stored with the activity; its note button opens the notes, its main stat the instructions.
 */
@RunWith(RobolectricTestRunner.class)
public class StrengthSetEditorTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void editedSetsAndTheNoteAreStoredWithTheActivity() throws Exception {
        // the platform's spinner reports a pick only when it changes (Robolectric's own shadow reports every setSelection)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The finally clears the property again so the real spinner setting doesn't carry into
        // later tests in the same JVM.
        try {
            edit();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /**
     * Kept apart from the test method so the property change wraps the whole flow.
     */
    private void edit() throws Exception {
        server = AppStartTest.startBackend();
        // Defaults of 10 and 8 reps give the detail its two sets; the 8 is the editor's starting
        // value for the second set.
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(731, "Bench press", 1, "Barbell", "barbell", "chest_all")
                .put("reps", new JSONArray("[10,8]")));
        HomeActivity home = ActivityScreens.signUpAndSync("sets@example.org");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        // The search bar exists only once the tab switch has built it, hence the wait before the
        // click.
        AccessTest.waitFor(() -> home.findViewById(R.id.search_bar) != null);
        home.findViewById(R.id.search_bar).performClick();
        ExploreSearchActivity search = ActivityScreens.next(home, ExploreSearchActivity.class);
        ((FixedSearchBar) search.findViewById(R.id.search_bar)).setInput("bench");
        // Search results arrive asynchronously, so the row is polled for before it is clicked.
        AccessTest.waitFor(() -> clickable(search.findViewById(R.id.list), "Bench press") != null);
        clickable(search.findViewById(R.id.list), "Bench press").performClick();
        ActivityDetailActivity detail = ActivityScreens.next(search, ActivityDetailActivity.class);
        StrengthSetContainerView sets = detail.findViewById(R.id.sets);
        // Both default sets must be laid out and shown before one can be tapped.
        AccessTest.waitFor(() -> sets.getChildCount() == 2 && sets.isShown());

        // the second set: 300 reps is above the range (1-225) and refused, 12 is taken
        sets.getChildAt(1).performClick();
        // Peek leaves the started intent for ActivityScreens.next; the copy is needed to route the
        // editor's result back to the detail.
        Intent editorIntent = shadowOf(detail).peekNextStartedActivityForResult().intent;
        StrengthActivityEditorActivity editor = ActivityScreens.next(detail, StrengthActivityEditorActivity.class);
        assertEquals("Bench press", editor.getSupportActionBar().getTitle().toString());
        StrengthSetContainerView editorSets = editor.findViewById(R.id.sets);
        EditText value = editor.findViewById(R.id.input_set_value);
        // The editor opens on the tapped second set, whose default is 8.
        assertEquals("8", value.getText().toString());
        value.setText("300");
        // Checked straight after setText, with no wait, so the range check runs as the text
        // changes.
        assertEquals(editor.getString(R.string.input_error_amount_too_large), value.getError().toString());
        value.setText("12");
        // an empty slot adds a set (a copy of the last), delete removes the picked one again
        editorSets.getChildAt(2).performClick();
        editor.findViewById(R.id.button_remove_set).performClick();
        editor.finish();
        // finish makes the result readable on the shadow; RESULT_OK is checked before it is passed
        // on.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor's result intent is handed to the detail explicitly through its shadow.
        shadowOf(detail).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The added set and the removed one cancel out, leaving two.
        assertEquals(2, sets.getChildCount());

        // the main stat opens the instructions; the note button the notes, whose note comes back
        detail.findViewById(R.id.main_stat_holder).performClick();
        // getNextStartedActivity takes the instructions intent off the queue, so the next peek
        // sees the notes screen's intent.
        assertEquals(ActivityInstructionsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.activity_note).performClick();
        Intent notesIntent = shadowOf(detail).peekNextStartedActivityForResult().intent;
        ActivityNotesActivity notes = ActivityScreens.next(detail, ActivityNotesActivity.class);
        ((EditText) notes.findViewById(R.id.personal_note)).setText("Elbows in");
        notes.finish();
        // The note reaches the detail the same way as the edited sets: through the notes screen's
        // result intent.
        shadowOf(detail).receiveResult(notesIntent, Activity.RESULT_OK, shadowOf(notes).getResultIntent());

        detail.findViewById(R.id.save_button).performClick();
        // Waits until the save has finished the detail before reading the database.
        AccessTest.waitFor(detail::isFinishing);
        ActivityRepository repository = new ActivityRepository();
        repository.database = ComponentFactories.createActivityComponent(detail).appComponent.database();
        List<Activity2> stored = repository.findForDefinition(System.currentTimeMillis(), 731L).toBlocking().value();
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).sets.size());
        // Index 1 is the second set, the one edited to 12.
        assertEquals(12, stored.get(0).sets.get(1).value);
        assertEquals("Elbows in", stored.get(0).personalNote);
    }
}
