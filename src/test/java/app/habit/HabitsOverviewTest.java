package app.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.ViewGroup;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.access.AccessTest;
import app.activity.ActivityScreens;
import app.settings.App;
import app.settings.Prefs;
import app.start.AppStartTest;
import app.units.Timestamp;
import backend.ClubBackendServer;
import velrato.android.features.habits.R;
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity;
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * The habits week overview, opened from My plan's week overview: a card for each active habit with
 * the week's days, today checked once its goal is reached; a tapped day opens the diary, a card's
 * title the habit's settings, and the previous week shows that week.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitsOverviewTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    /** Signs up, opens My plan and starts the habits there (its introduction's Start stores the default three). */
    public static HomeActivity startHabits(String email) throws Exception {
        return startHabits(ActivityScreens.signUpAndSync(email));
    }

    /** Opens My plan from the home screen and starts the habits there. */
    public static HomeActivity startHabits(HomeActivity home) throws Exception {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccessTest.waitFor(() -> DatabaseUtils.longForQuery(Virtuagym.db.getReadableDatabase(),
                "SELECT COUNT(*) FROM habit WHERE user_id = ?", new String[]{String.valueOf(App.settings.getUserId())}) == 3);
        return home;
    }

    /** Taps My plan's habits week overview: the habits overview. */
    public static HabitsOverviewActivity openOverview(HomeActivity home) {
        View week = home.findViewById(R.id.habits_week_overview);
        assertTrue(week.isShown());
        week.performClick();
        return ActivityScreens.next(home, HabitsOverviewActivity.class);
    }

    @Test
    public void theWeekShowsTodayReachedAndATappedDayOpensTheDiary() throws Exception {
        server = AppStartTest.startBackend();
        HomeActivity home = startHabits("hilde@example.org");
        // eight sets today reach the strength habit's daily goal
        HabitsTest.logEightSetsToday();

        HabitsOverviewActivity overview = openOverview(home);
        AccessTest.waitFor(() -> AppStartTest.visibleText(overview).contains("Strength") && AppStartTest.visibleText(overview).contains("8 sets"));
        assertTrue(AppStartTest.visibleText(overview).contains("This week"));
        View strength = overview.findViewById(R.id.habit_widget_card_3);
        ViewGroup days = strength.findViewById(R.id.days);
        int today = Timestamp.today().daysSince(Timestamp.today().startOfWeek());
        for (int i = 0; i < 7; i++) {
            assertEquals("day " + i, i == today ? View.VISIBLE : View.GONE,
                    days.getChildAt(i).findViewById(R.id.completed_check).getVisibility());
        }

        days.getChildAt(today).performClick();
        Intent opened = shadowOf(overview).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), opened.getComponent().getClassName());
        strength.findViewById(R.id.title_button).performClick();
        assertEquals(HabitSettingsDetailActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());

        // the habits were started this week: the week before has none
        overview.findViewById(R.id.previous_date_button).performClick();
        AccessTest.waitFor(() -> AppStartTest.visibleText(overview).contains("Last week") && AppStartTest.visibleText(overview).contains("No habits for this week"));
    }
}
