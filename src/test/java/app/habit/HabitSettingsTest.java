/*
 * Signs up and starts the default habits through HabitsOverviewTest, then opens the habit settings
 * from the overview's edit button. A row's switch turns strength off. A row tap opens cardio's
 * detail, where Friday is added and the daily goal wheel is set to 30. The test checks the stored
 * habits through the app component's HabitInteractor. The list's controller is paused while the
 * detail is open and resumed afterwards to see the refreshed goal.
 */
package app.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.EnumSet;

import app.access.AccessTest;
import app.activity.ActivityScreens;
import app.activity.strength.ComponentFactories;
import app.dialog.SingleUnitPicker;
import app.habit.model.Habit;
import app.habit.model.HabitType;
import app.settings.Prefs;
import app.start.AppStartTest;
import app.units.Timestamp;
import backend.ClubBackendServer;
import velrato.android.features.habits.R;
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity;
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity;
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * The habit settings, opened by the habits overview's edit button: the list shows each habit with its
 * daily goal, its switch keeps a habit on or off, and a tapped habit opens its settings, whose changed
 * preferred days and daily goal are stored over the member's stored habit on leaving and shown on the list on return.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitSettingsTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    private static Habit stored(HabitInteractor habits, HabitType type) {
        // This takes the first emission of this week's habits, indexed by the habit type's
        // ordinal.
        return habits.getHabitsForWeek(Timestamp.Companion.now()).toBlocking().first().get(type.ordinal());
    }

    @Test
    public void aHabitIsSwitchedOffAndAnotherGetsItsPreferredDays() throws Exception {
        server = AppStartTest.startBackend();
        HomeActivity home = HabitsOverviewTest.startHabits("hedy@example.org");
        HabitInteractor habits = ComponentFactories.createActivityComponent(home).appComponent.habitInteractor();
        // The cardio row's id is kept so a later check can show the change was written over the
        // same row.
        long cardioRow = stored(habits, HabitType.CARDIO).id;
        HabitsOverviewActivity overview = HabitsOverviewTest.openOverview(home);
        AccessTest.waitFor(() -> overview.findViewById(R.id.edit_button).isShown());
        overview.findViewById(R.id.edit_button).performClick();
        ActivityController<HabitSettingsActivity> settingsScreen = Robolectric.buildActivity(HabitSettingsActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup();
        HabitSettingsActivity settings = settingsScreen.get();
        RecyclerView list = settings.findViewById(R.id.list);
        // All three default goals must show before row positions are used.
        AccessTest.waitFor(() -> AppStartTest.visibleText(settings).contains("10000 steps") && AppStartTest.visibleText(settings).contains("20 minutes")
                && AppStartTest.visibleText(settings).contains("8 sets"));
        // Row 2 holds strength; its switch starts on, and the click must be stored as disabled
        // before going on.
        CompoundButton strength = ((ViewGroup) list.getChildAt(2)).findViewById(R.id.habit_switch);
        assertTrue(strength.isChecked());
        strength.performClick();
        AccessTest.waitFor(() -> !stored(habits, HabitType.STRENGTH).enabled);

        // Row 1 holds cardio.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(HabitSettingsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The list is paused as it would be under the opened detail, so the resume below triggers
        // its reload.
        settingsScreen.pause();
        HabitSettingsDetailActivity detail = Robolectric.buildActivity(HabitSettingsDetailActivity.class, opened).setup().get();
        assertTrue(AppStartTest.visibleText(detail).contains("20 minutes"));
        // cardio's default days are Monday, Wednesday and Saturday; Friday is added
        ViewGroup days = detail.findViewById(R.id.preferred_days);
        for (int i = 0; i < days.getChildCount(); i++) {
            // Each day view carries a Calendar day constant as its tag.
            if ((Integer) days.getChildAt(i).getTag() == Calendar.FRIDAY) {
                days.getChildAt(i).performClick();
            }
        }
        // the daily goal's wheel is turned from 20 to 30 minutes
        detail.findViewById(R.id.dialy_goal_holder).performClick();
        SingleUnitPicker picker = (SingleUnitPicker) ShadowDialog.getLatestDialog();
        // The picker is set straight to 30 and confirmed; the detail then shows 30 minutes.
        picker.picker.setValue(30);
        picker.findViewById(R.id.positive_button).performClick();
        assertTrue(AppStartTest.visibleText(detail).contains("30 minutes"));
        // Finishing the detail stores the changes, which the polling waits for.
        detail.finish();
        AccessTest.waitFor(() -> stored(habits, HabitType.CARDIO).dailyGoal == 30f);
        Habit cardio = stored(habits, HabitType.CARDIO);
        // Cardio's default Monday, Wednesday and Saturday, plus the added Friday.
        assertEquals(EnumSet.of(Habit.HabitDay.MONDAY, Habit.HabitDay.WEDNESDAY, Habit.HabitDay.FRIDAY,
                Habit.HabitDay.SATURDAY), cardio.preferredDays);
        assertEquals(30f, cardio.dailyGoal, 0f);
        // The change marks the habit dirty.
        assertTrue(cardio.dirty);
        // the member's stored cardio habit was changed: no second cardio row
        assertEquals(cardioRow, (long) cardio.id);
        // The same row id and a single row of cardio's type: the habit was updated, not inserted
        // again.
        assertEquals(1, DatabaseUtils.longForQuery(Virtuagym.db.getReadableDatabase(), "SELECT COUNT(*) FROM habit WHERE type = ?",
                new String[]{cardio.typeValue}));
        AccessTest.waitFor(detail::isFinishing);
        // The earlier switch stays in force after the detail's save.
        assertFalse(stored(habits, HabitType.STRENGTH).enabled);
        // back on the list, which paused while the habit's settings were open, the changed goal shows
        settingsScreen.resume();
        // After the resume, the list shows the new 30-minute goal.
        AccessTest.waitFor(() -> AppStartTest.visibleText(settings).contains("30 minutes"));
    }
}
