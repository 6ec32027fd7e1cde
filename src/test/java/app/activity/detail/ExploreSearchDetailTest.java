/*
 * Covers four routes into detail screens from the explore tab. An activity found through the
 * explore search is saved from its detail and stored for today. A workout found there is added to
 * the plan through the schedule screen, and the chained results close the detail and then the
 * search. An activity on the explore card opens its detail, and a personal note typed and then
 * emptied returns the note row to its add-a-note prompt. Results between activities are delivered
 * by hand with receiveResult, since Robolectric only records started activities.
 */
package app.activity.detail;

import static app.home.HomeScreenTest.clickable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import app.sync.plan.PlanSyncTest;
import backend.ActivityRoutes;
import backend.ClubBackendServer;
import backend.WorkoutsRoutes;
import velrato.android.common.structure.presentation.widget.search.FixedSearchBar;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.search.view.ExploreSearchActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity;

/** An activity on the explore tab (its card, or found in its search) opens its detail; saved there from the search, it is stored and the search takes the answer; a workout found there and added to the plan closes the search. */
@RunWith(RobolectricTestRunner.class)
public class ExploreSearchDetailTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        // Clears the WorkManager delegate after every test, so none reuses another's instance.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    /** Waits for the detail screen to show the loaded activity's name as its title. */
    private static void waitForDetail(ActivityDetailActivity detail, String title) throws Exception {
        // The title appears only once the activity has loaded; String.valueOf turns a null title
        // into "null", so the check fails rather than throws while it waits.
        AccessTest.waitFor(() -> title.equals(String.valueOf(detail.getSupportActionBar().getTitle())));
    }

    @Test
    public void anActivityFoundInTheSearchIsSavedFromItsDetail() throws Exception {
        server = AppStartTest.startBackend();
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(721, "Goblet squat", 1, null, null, "legs_glutes"));
        HomeActivity home = ActivityScreens.signUpAndSync("search@example.org");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        // Child 2 of the bottom navigation opens the explore tab, whose search bar exists only
        // once the tab is inflated.
        AccessTest.waitFor(() -> home.findViewById(R.id.search_bar) != null);
        home.findViewById(R.id.search_bar).performClick();
        ExploreSearchActivity search = ActivityScreens.next(home, ExploreSearchActivity.class);

        ((FixedSearchBar) search.findViewById(R.id.search_bar)).setInput("squat");
        View list = search.findViewById(R.id.list);
        // Results arrive asynchronously; clickable returns null until a clickable view with that
        // text is shown.
        AccessTest.waitFor(() -> clickable(list, "Goblet squat") != null);
        clickable(list, "Goblet squat").performClick();
        // Kept so the detail's answer can be delivered to the search against this request.
        Intent detailIntent = shadowOf(search).peekNextStartedActivityForResult().intent;
        ActivityDetailActivity detail = ActivityScreens.next(search, ActivityDetailActivity.class);
        waitForDetail(detail, "Goblet squat");

        detail.findViewById(R.id.save_button).performClick();
        AccessTest.waitFor(detail::isFinishing);
        // Saving from the detail finishes it with RESULT_OK, and that result is handed to the
        // search.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(search).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());

        ActivityRepository repository = new ActivityRepository();
        // The repository is created with new, so its database is assigned from the activity
        // component's app component.
        repository.database = ComponentFactories.createActivityComponent(search).appComponent.database();
        assertEquals(1, repository.findForDefinition(System.currentTimeMillis(), 721L).toBlocking().value().size());
    }

    @Test
    public void aWorkoutFoundInTheSearchAndAddedToThePlanClosesTheSearch() throws Exception {
        server = AppStartTest.startBackend();
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(724, "Box jump", 1, null, null, "legs_quads"));
        // A plan definition named Tempo intervals that contains activity 724.
        WorkoutsRoutes.of(server).addPlanDefinition(null, "Tempo intervals", 3, 1, false, new long[]{724});
        // the login sync that the sign-up starts ends before the full sync
        AppStartTest.useOwnWorkManager();
        HomeActivity home = (HomeActivity) AccessTest.signUpToHome("tempo@example.org", "secret-6");
        AppStartTest.waitForSyncs();
        // Runs the full sync so the seeded plan is available to the search.
        PlanSyncTest.runFullSync();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        AccessTest.waitFor(() -> home.findViewById(R.id.search_bar) != null);
        home.findViewById(R.id.search_bar).performClick();
        ExploreSearchActivity search = ActivityScreens.next(home, ExploreSearchActivity.class);
        ((FixedSearchBar) search.findViewById(R.id.search_bar)).setInput("tempo");
        View list = search.findViewById(R.id.list);
        AccessTest.waitFor(() -> clickable(list, "Tempo intervals") != null);
        clickable(list, "Tempo intervals").performClick();
        // Kept so the workout detail's answer can be routed back to the search.
        Intent detailIntent = shadowOf(search).peekNextStartedActivityForResult().intent;
        WorkoutDetailActivity detail = ActivityScreens.next(search, WorkoutDetailActivity.class);
        AccessTest.waitFor(() -> AppStartTest.visibleText(detail).contains("Tempo intervals"));

        // "Add to my plan" opens the schedule, whose answer closes the detail; the detail's answer closes the search
        detail.findViewById(R.id.secondary_button).performClick();
        // Takes the schedule request so its answer can be delivered to the detail against it.
        Intent scheduleIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ScheduleWorkoutActivity schedule = Robolectric.buildActivity(ScheduleWorkoutActivity.class, scheduleIntent).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(schedule).contains("Tempo intervals"));
        // Confirms the schedule; the screen finishes with a result for the detail.
        schedule.findViewById(R.id.action_button).performClick();
        AccessTest.waitFor(schedule::isFinishing);
        shadowOf(detail).receiveResult(scheduleIntent, Activity.RESULT_OK, shadowOf(schedule).getResultIntent());
        AccessTest.waitFor(detail::isFinishing);
        // The detail's own result code and intent go to the search unchanged, and that answer
        // makes the search finish.
        shadowOf(search).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(search.isFinishing());
    }

    @Test
    public void anActivityOnTheExploreCardOpensItsDetail() throws Exception {
        server = AppStartTest.startBackend();
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(722, "Kettlebell swing", 1, null, null, "legs_glutes"));
        HomeActivity home = ActivityScreens.signUpAndSync("card@example.org");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        // Both the card and its items load asynchronously, so the wait covers the card existing
        // and the activity being shown in it.
        AccessTest.waitFor(() -> home.findViewById(R.id.activities) != null
                && clickable(home.findViewById(R.id.activities), "Kettlebell swing") != null);

        clickable(home.findViewById(R.id.activities), "Kettlebell swing").performClick();
        waitForDetail(ActivityScreens.next(home, ActivityDetailActivity.class), "Kettlebell swing");
    }

    /** Taps the detail's note row, types the note in the editor it opens and saves it back to the detail. */
    private static void editNote(ActivityDetailActivity detail, String note) {
        // The note row opens the editor for a result.
        detail.findViewById(R.id.personal_note_container).performClick();
        Intent editorIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ActivityEditorActivity editor = Robolectric.buildActivity(ActivityEditorActivity.class, editorIntent).setup().get();
        ((EditText) editor.findViewById(R.id.note_text)).setText(note);
        editor.findViewById(R.id.save_button).performClick();
        // The delivered result makes the detail update its note row.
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
        // Before any note is entered, the row shows the add-note prompt.
        assertEquals(detail.getString(R.string.activity_detail_add_note), note.getText().toString());

        editNote(detail, "Knees out");
        assertEquals("Knees out", note.getText().toString());
        editNote(detail, "");
        // An emptied note brings back the prompt instead of showing empty text.
        assertEquals(detail.getString(R.string.activity_detail_add_note), note.getText().toString());
    }
}
