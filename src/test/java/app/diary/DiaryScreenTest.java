package app.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.diary.DiaryTestData.DAY;
import static app.diary.DiaryTestData.log;
import static app.diary.DiaryTestData.shownText;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import app.access.AccessTest;
import app.calendar.core.viewholder.CalendarDayViewHolder;
import app.diary.monthcalendar.DiaryScrollListener;
import app.diary.timeline.SingleActivityItem;
import app.habit.model.HabitType;
import app.activity.strength.ComponentFactories;
import app.diary.futureplan.presentation.TrainingDetailsPresenter;
import app.settings.Prefs;
import app.start.AppStartTest;
import app.units.Timestamp;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.ActivityCalenderPageGridLayout;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult;

/**
 * A day chosen from the home screen opens the diary on that day, which shows the activity the
 * member logged on it, read from the app's database; tapping it opens the training details.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryScreenTest {

    private ClubBackendServer server;
    private HomeActivity home;

    @Before
    public void signUp() throws Exception {
        server = AppStartTest.startBackend();
        Activity access = AppStartTest.start();
        ((EditText) access.findViewById(R.id.email_edit_text)).setText("fay@example.org");
        ((EditText) access.findViewById(R.id.password_edit_text)).setText("secret-4");
        access.findViewById(R.id.sign_up_button).performClick();
        AccessTest.waitFor(() -> shadowOf(access).peekNextStartedActivity() != null);
        Intent homeIntent = shadowOf(access).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        AppStartTest.waitForSyncs();
    }

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    /** The diary row that shows the activity of this name (its card), or null. */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView activityName = list.getChildAt(i).findViewById(R.id.activity_name);
            if (activityName != null && activityName.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void activitiesOfTwoDaysShowInTheDiaryOpenedFromHome() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        log(201, "Rowing intervals", 7001, now, null, null);
        log(202, "Bench press", 7002, now - 2 * DAY, null, null);

        // the home screen opens the diary on the chosen (earlier) day; the later day follows it
        ComponentFactories.createActivityComponent(home).appNavigator().onResult(Timestamp.fromSeconds(now - 2 * DAY));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), next.getComponent().getClassName());
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, next).setup().get();

        AccessTest.waitFor(() -> shownText(diary).contains("Rowing intervals") && shownText(diary).contains("Bench press"));
        RecyclerView list = diary.findViewById(R.id.list);
        assertTrue(list.indexOfChild(rowOf(list, "Bench press")) < list.indexOfChild(rowOf(list, "Rowing intervals")));

        // tapping a day's activities opens them in the training details; a member who never chose
        // a display density sees the training onboarding first, which then forwards to them
        rowOf(list, "Rowing intervals").performClick();
        Intent onboarding = shadowOf(diary).getNextStartedActivity();
        assertEquals(TrainingDetailsOnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        TrainingDetailsOnboardingActivity steps = Robolectric.buildActivity(TrainingDetailsOnboardingActivity.class, onboarding).setup().get();
        // (its next step's gesture animation repeats for as long as it is shown: the test goes straight on)
        steps.findViewById(R.id.get_started_button).performClick();
        Intent details = shadowOf(steps).getNextStartedActivity();
        assertEquals(TrainingDetailsPresenter.DisplayState.SINGLE, details.getSerializableExtra("extra_display_state"));
        TrainingDetailsActivity shown = Robolectric.buildActivity(TrainingDetailsActivity.class, details).setup().get();
        AccessTest.waitFor(() -> shownText(shown).contains("Rowing intervals"));
    }
    @Test
    public void aDayPickedInTheMonthCalendarOpensTheDiaryOnIt() throws Exception {
        Calendar firstOfMonth = Calendar.getInstance();
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        firstOfMonth.set(Calendar.HOUR_OF_DAY, 12);
        log(203, "Plank", 7003, firstOfMonth.getTimeInMillis() / 1000, null, null);

        ComponentFactories.createActivityComponent(home).appNavigator().openDiary(true, Timestamp.today(), null);
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, diary.findViewById(R.id.month_calendar_holder).getVisibility());

        // the page of this month marks the first with the logged (strength) activity's icon
        CalendarDayViewHolder[] first = new CalendarDayViewHolder[1];
        AccessTest.waitFor(() -> {
            for (Fragment page : diary.getSupportFragmentManager().getFragments()) {
                if (page instanceof app.calendar.core.viewholder.MonthCalendarFragment && page.getView() != null
                        && ((app.calendar.core.viewholder.MonthCalendarFragment) page).getSelectedDay().isSameMonth(Timestamp.today())) {
                    for (CalendarDayViewHolder cell : ((ActivityCalenderPageGridLayout) page.getView().findViewById(R.id.grid)).cells) {
                        ViewGroup icons = cell.itemView.findViewById(R.id.icon_container);
                        if (cell.day.isSameDay(Timestamp.fromMillis(firstOfMonth.getTimeInMillis())) && icons.getChildCount() == 1) {
                            first[0] = cell;
                        }
                    }
                }
            }
            return first[0] != null;
        });

        // picking it closes the calendar and shows the diary from that day
        first[0].itemView.performClick();
        AccessTest.waitFor(() -> diary.findViewById(R.id.month_calendar_holder).getVisibility() == View.GONE
                && shownText(diary).contains("Plank"));
        assertTrue(diary.getPresenter().todayDay.isSameDay(Timestamp.fromMillis(firstOfMonth.getTimeInMillis())));
    }
    @Test
    public void scrollingUpLoadsEarlierDaysAndPastClassActivitiesAreMarkedDone() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        log(204, "Spinning class", 7004, now - 100 * DAY, null, "event-9");
        log(205, "Squats", 7005, now, null, null);

        ComponentFactories.createActivityComponent(home).appNavigator().onResult(Timestamp.today());
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> shownText(diary).contains("Squats"));
        assertFalse(shownText(diary).contains("Spinning class"));

        // the class's activity, logged in the past, is now stored done (and marked for the sync)
        AccessTest.waitFor(() -> DiaryTestData.number("SELECT done + dirty FROM actinst WHERE actinstid = 7004") == 2);

        // scrolling towards the top loads the earlier months
        RecyclerView list = diary.findViewById(R.id.list);
        new DiaryScrollListener(diary).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING);
        AccessTest.waitFor(() -> diary.getDiaryAdapter().items.stream().anyMatch(item ->
                item instanceof SingleActivityItem && "Spinning class".equals(((SingleActivityItem) item).activityName)));
    }

    @Test
    public void anActivityTakenOnInTheAddMenusBrowserIsConfirmedOnReturn() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        log(210, "Plank", 7010, now, null, null);
        ComponentFactories.createActivityComponent(home).appNavigator().onResult(Timestamp.today());
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // the activity browser (request 31) reports the definition it took on for today
        ComponentFactories.createActivityComponent(diary).appNavigator().openActivityBrowser(new app.search.model.SearchFilterParams(
                true, 0, true, true, true, true, false, Timestamp.today(), null), null);
        Intent result = new Intent().putExtra(ActivityBrowserActivity.EXTRA_ACTIVITY_BROWSER_RESULT,
                new ActivityBrowserResult(new ActivityBrowserResult.ActivityId(java.util.Collections.singletonList(210L))));
        shadowOf(diary).receiveResult(shadowOf(diary).getNextStartedActivity(), Activity.RESULT_OK, result);
        AccessTest.waitFor(() -> shownText(diary).contains("1 activity added to"));
    }

    @Test
    public void aHabitCompletedByADayChangedInTheTrainingDetailsShowsItsDialogOnReturn() throws Exception {
        app.di.providers.scope.AppComponent component = ComponentFactories.createActivityComponent(home).applicationComponent;
        component.habitInteractor().activateHabit(component.habitInteractor().habitFactory.createDefaultHabit(HabitType.STRENGTH)).toBlocking().first();
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 4; i++) {
            log(206 + i, "Curl " + i, 7006 + i, now, null, null);
        }
        ComponentFactories.createActivityComponent(home).appNavigator().onResult(Timestamp.today());
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertNull(diary.getSupportFragmentManager().findFragmentByTag("habit_completed"));

        // the training details (request 23) report the changed day: the strength habit's daily goal is reached
        app.explore.events.AppNavigator navigator = ComponentFactories.createActivityComponent(diary).appNavigator();
        navigator.displayDensityInteractor.setDisplayDensity(app.activity.item.ItemType.DEFAULT);
        navigator.openTrainingDetails(Timestamp.today(), TrainingDetailsPresenter.DisplayState.SINGLE, null);
        shadowOf(diary).receiveResult(shadowOf(diary).getNextStartedActivity(), Activity.RESULT_OK, null);
        AccessTest.waitFor(() -> {
            diary.getSupportFragmentManager().executePendingTransactions();
            return diary.getSupportFragmentManager().findFragmentByTag("habit_completed") != null;
        });
    }
}
