package app.activity.detail;

import static app.home.HomeScreenTest.clickable;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.access.AccessTest;
import app.actinst.schema.ActivityRepository;
import app.activity.ActivityScreens;
import app.activity.strength.ComponentFactories;
import app.start.AppStartTest;
import backend.ActivityRoutes;
import backend.ClubBackendServer;
import velrato.android.common.structure.presentation.widget.search.FixedSearchBar;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.search.view.ExploreSearchActivity;

/** An activity on the explore tab (its card, or found in its search) opens its detail; saved there from the search, it is stored and the search takes the answer. */
@RunWith(RobolectricTestRunner.class)
public class ExploreSearchDetailTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits for the detail screen to show the loaded activity's name as its title. */
    private static void waitForDetail(ActivityDetailActivity detail, String title) throws Exception {
        AccessTest.waitFor(() -> title.equals(String.valueOf(detail.getSupportActionBar().getTitle())));
    }

    @Test
    public void anActivityFoundInTheSearchIsSavedFromItsDetail() throws Exception {
        server = AppStartTest.startBackend();
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(721, "Goblet squat", 1, null, null, "legs_glutes"));
        HomeActivity home = ActivityScreens.signUpAndSync("search@example.org");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        AccessTest.waitFor(() -> home.findViewById(R.id.search_bar) != null);
        home.findViewById(R.id.search_bar).performClick();
        ExploreSearchActivity search = ActivityScreens.next(home, ExploreSearchActivity.class);

        ((FixedSearchBar) search.findViewById(R.id.search_bar)).setInput("squat");
        View list = search.findViewById(R.id.list);
        AccessTest.waitFor(() -> clickable(list, "Goblet squat") != null);
        clickable(list, "Goblet squat").performClick();
        Intent detailIntent = shadowOf(search).peekNextStartedActivityForResult().intent;
        ActivityDetailActivity detail = ActivityScreens.next(search, ActivityDetailActivity.class);
        waitForDetail(detail, "Goblet squat");

        detail.findViewById(R.id.save_button).performClick();
        AccessTest.waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(search).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());

        ActivityRepository repository = new ActivityRepository();
        repository.database = ComponentFactories.createActivityComponent(search).appComponent.database();
        assertEquals(1, repository.findForDefinition(System.currentTimeMillis(), 721L).toBlocking().value().size());
    }

    @Test
    public void anActivityOnTheExploreCardOpensItsDetail() throws Exception {
        server = AppStartTest.startBackend();
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(722, "Kettlebell swing", 1, null, null, "legs_glutes"));
        HomeActivity home = ActivityScreens.signUpAndSync("card@example.org");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        AccessTest.waitFor(() -> home.findViewById(R.id.activities) != null
                && clickable(home.findViewById(R.id.activities), "Kettlebell swing") != null);

        clickable(home.findViewById(R.id.activities), "Kettlebell swing").performClick();
        waitForDetail(ActivityScreens.next(home, ActivityDetailActivity.class), "Kettlebell swing");
    }

    /** Taps the detail's note row, types the note in the editor it opens and saves it back to the detail. */
    private static void editNote(ActivityDetailActivity detail, String note) {
        detail.findViewById(R.id.personal_note_container).performClick();
        Intent editorIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ActivityEditorActivity editor = Robolectric.buildActivity(ActivityEditorActivity.class, editorIntent).setup().get();
        ((EditText) editor.findViewById(R.id.note_text)).setText(note);
        editor.findViewById(R.id.save_button).performClick();
        shadowOf(detail).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    @Test
    public void anEmptiedNoteOffersToAddANoteAgain() throws Exception {
        server = AppStartTest.startBackend();
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(723, "Lunge", 1, null, null, "legs_glutes"));
        HomeActivity home = ActivityScreens.signUpAndSync("note@example.org");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        AccessTest.waitFor(() -> home.findViewById(R.id.activities) != null
                && clickable(home.findViewById(R.id.activities), "Lunge") != null);
        clickable(home.findViewById(R.id.activities), "Lunge").performClick();
        ActivityDetailActivity detail = ActivityScreens.next(home, ActivityDetailActivity.class);
        waitForDetail(detail, "Lunge");
        TextView note = detail.findViewById(R.id.personal_note);
        assertEquals(detail.getString(R.string.activity_detail_add_note), note.getText().toString());

        editNote(detail, "Knees out");
        assertEquals("Knees out", note.getText().toString());
        editNote(detail, "");
        assertEquals(detail.getString(R.string.activity_detail_add_note), note.getText().toString());
    }
}
