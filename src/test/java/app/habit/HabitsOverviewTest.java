package app.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.access.AccessTest;
import app.activity.strength.ComponentFactories;
import app.habit.model.HabitType;
import app.settings.Prefs;
import app.start.AppStartTest;
import app.units.Timestamp;
import backend.ClubBackendServer;
import velrato.android.features.habits.R;
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;

/**
 * The habits week overview (no first-commit line opens it, so the test does): a card for each
 * active habit with the week's days, today checked once its goal is reached; a tapped day opens
 * the diary, and the previous week shows that week.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitsOverviewTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void theWeekShowsTodayReachedAndATappedDayOpensTheDiary() throws Exception {
        server = AppStartTest.startBackend();
        FragmentActivity host = (FragmentActivity) AccessTest.signUp("hilde@example.org", "secret-9");
        HabitInteractor habits = ComponentFactories.createActivityComponent(host).appComponent.habitInteractor();
        habits.activateHabit(habits.habitFactory.createDefaultHabit(HabitType.STRENGTH)).toBlocking().first();
        // eight sets today reach the strength habit's daily goal
        HabitsTest.logEightSetsToday();

        HabitsOverviewActivity overview = Robolectric.buildActivity(HabitsOverviewActivity.class,
                new Intent(host, HabitsOverviewActivity.class)).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(overview).contains("Strength") && AppStartTest.visibleText(overview).contains("8 sets"));
        assertTrue(AppStartTest.visibleText(overview).contains("This week"));
        assertEquals(View.GONE, overview.findViewById(R.id.habit_widget_card_2).getVisibility());
        ViewGroup days = overview.findViewById(R.id.habit_widget_card_1).findViewById(R.id.days);
        int today = Timestamp.today().daysSince(Timestamp.today().startOfWeek());
        for (int i = 0; i < 7; i++) {
            assertEquals("day " + i, i == today ? View.VISIBLE : View.GONE,
                    days.getChildAt(i).findViewById(R.id.completed_check).getVisibility());
        }

        days.getChildAt(today).performClick();
        Intent opened = shadowOf(overview).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), opened.getComponent().getClassName());

        // the habit was started this week: the week before has none
        overview.findViewById(R.id.previous_date_button).performClick();
        AccessTest.waitFor(() -> AppStartTest.visibleText(overview).contains("Last week") && AppStartTest.visibleText(overview).contains("No habits for this week"));
    }
}
