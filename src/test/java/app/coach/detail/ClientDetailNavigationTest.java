/*
 * Drives the client detail's floating button and the screens it leads to. With Ada added as the
 * coach's client, the detail opens on its notes page. There the button is visible and opens the
 * planning tiles. Switching to the info page hides it, closes the tiles and changes the toolbar
 * title. The second test follows the workout tile through the workout browser and a workout's
 * detail. It then runs the onboarding and returns its result by hand, checking that the editor
 * opens next.
 */
package app.coach.detail;

import static app.access.AccessTest.waitFor;
import static app.coach.CoachTestSetup.openFirstClient;
import static app.coach.CoachTestSetup.openHome;
import static app.coach.CoachTestSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.coach.CoachTestSetup;
import app.elritec.onboarding.OnboardingActivity;
import app.home.HomeScreenTest;
import app.start.AppStartTest;
import org.robolectric.Robolectric;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.view.WorkoutActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import app.elritec.detail.ElriTecDetailActivity;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The client detail's navigation button: on the notes page it opens the tiles for planning the
 * client's training; the info page hides it, closes its tiles and takes its title. A workout the
 * Workouts tile leads to is in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientDetailNavigationTest {

    /**
     * Signs a coach up before each test and stops the backend after it.
     */
    @Rule
    public final CoachTestSetup coach = new CoachTestSetup();

    @Test
    public void theNotesPageOpensThePlanningTilesAndTheInfoPageHidesThem() throws Exception {
        // Adds Ada on the backend, and openHome(1) waits until she is listed so she is the first
        // client.
        coach.addAda();
        ElriTecDetailActivity detail = openFirstClient(openHome(1)).get();
        View fab = detail.findViewById(R.id.fab_button);
        // Page 0 is the notes page, where the button shows.
        assertEquals(View.VISIBLE, fab.getVisibility());

        fab.performClick();
        // The presenter's flag records that the tiles are open, and one tile's text is now on
        // screen.
        assertTrue(detail.getPresenter().isFabActive);
        assertTrue(texts(detail).contains(detail.getString(R.string.log_activity)));

        ((ViewPager) detail.findViewById(R.id.client_pager)).setCurrentItem(1, false);
        waitFor(() -> fab.getVisibility() == View.GONE);
        assertFalse(detail.getPresenter().isFabActive);
        // The toolbar takes the info page's title.
        assertEquals(detail.getString(R.string.client_info), ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
    }

    /** Edit mode: a workout the client detail's Workouts tile leads to goes, after the client onboarding, to the editor. */
    @Test
    public void aWorkoutOfTheSelectedClientOpensInTheEditorAfterTheOnboarding() throws Exception {
        coach.addAda();
        ElriTecDetailActivity detail = openFirstClient(openHome(1)).get();
        detail.findViewById(R.id.fab_button).performClick();
        // The workout tile is found by its visible text and tapped.
        HomeScreenTest.clickable(detail.getWindow().getDecorView(), detail.getString(R.string.plan_workout)).performClick();
        WorkoutActivity browser = (WorkoutActivity) open(detail);
        // The browser loads its list first, so the test waits for the workout before tapping it.
        waitFor(() -> AppStartTest.visibleText(browser).contains("Walking plan"));
        HomeScreenTest.clickable(browser.getWindow().getDecorView(), "Walking plan").performClick();
        WorkoutDetailActivity workout = (WorkoutDetailActivity) open(browser);
        waitFor(() -> AppStartTest.visibleText(workout).contains("Day 1"));

        // The primary button starts the client onboarding for a result.
        workout.findViewById(R.id.primary_button).performClick();
        Intent onboarding = shadowOf(workout).getNextStartedActivityForResult().intent;
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        OnboardingActivity screen = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get();
        // Navigating up ends the onboarding. The activities were built separately, so its result
        // code is handed back to the workout screen by hand.
        screen.onSupportNavigateUp();
        shadowOf(workout).receiveResult(onboarding, shadowOf(screen).getResultCode(), null);
        // After the onboarding result, the workout screen opens the editor.
        assertEquals(WorkoutEditorActivity.class.getName(), shadowOf(workout).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Waits until the given activity has started another one, then builds that class from the
     * intent's component name. setup() takes it through the lifecycle.
     */
    private static Activity open(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }
}
