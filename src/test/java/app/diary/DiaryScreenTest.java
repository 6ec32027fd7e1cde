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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import app.access.AccessTest;
import app.activity.ActivityScreens;
import app.calendar.core.viewholder.CalendarDayViewHolder;
import app.diary.monthcalendar.DiaryScrollListener;
import app.diary.timeline.SingleActivityItem;
import app.habit.model.HabitType;
import app.activity.strength.ComponentFactories;
import app.diary.futureplan.presentation.TrainingDetailsPresenter;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.units.Timestamp;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.ActivityCalenderPageGridLayout;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult;

/**
 * The club tab's Calendar tile opens the diary on today, which shows the activities the member
 * logged, read from the app's database; tapping a day's activities opens the training details.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryScreenTest {

    @Rule
    public final HomeServers servers = new HomeServers();
    private HomeActivity home;

    @Before
    public void join() throws Exception {
        home = HomeScreenTest.joinAndOpenHome("fay@example.org");
    }

    /** Taps the club tab's Calendar tile: the diary, on today. */
    public static DiaryActivity openDiary(HomeActivity home) throws Exception {
        HomeScreenTest.row(home, home.getString(R.string.calendar)).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return ActivityScreens.next(home, DiaryActivity.class);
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

        // the club tab's Calendar tile opens the diary on today; scrolled up, it shows the earlier day above it
        DiaryActivity diary = openDiary(home);
        AccessTest.waitFor(() -> shownText(diary).contains("Rowing intervals"));
        RecyclerView list = diary.findViewById(R.id.list);
        new DiaryScrollListener(diary).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING);
        AccessTest.waitFor(() -> {
            list.scrollToPosition(0);
            return shownText(diary).contains("Rowing intervals") && shownText(diary).contains("Bench press");
        });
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

        // a tap on today's header in the diary opens the month calendar
        DiaryActivity diary = openDiary(home);
        RecyclerView list = diary.findViewById(R.id.list);
        AccessTest.waitFor(() -> {
            shownText(diary);
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof app.diary.adapter.DiaryHeaderDelegate.HeaderViewHolder
                        && ((app.diary.adapter.DiaryHeaderDelegate.HeaderViewHolder) holder).item.timestamp.isToday()) {
                    holder.itemView.findViewById(R.id.header).performClick();
                    return true;
                }
            }
            return false;
        });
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

        DiaryActivity diary = openDiary(home);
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
        DiaryActivity diary = openDiary(home);

        // the add menu's Log activity tile opens the activity browser (request 31), which reports the definition it took on for today
        diary.findViewById(R.id.fab_button).performClick();
        HomeScreenTest.clickable(diary.getWindow().getDecorView(), diary.getString(R.string.log_activity)).performClick();
        AccessTest.waitFor(() -> shadowOf(diary).peekNextStartedActivity() != null);
        Intent browser = shadowOf(diary).getNextStartedActivity();
        assertEquals(ActivityBrowserActivity.class.getName(), browser.getComponent().getClassName());
        Intent result = new Intent().putExtra(ActivityBrowserActivity.EXTRA_ACTIVITY_BROWSER_RESULT,
                new ActivityBrowserResult(new ActivityBrowserResult.ActivityId(java.util.Collections.singletonList(210L))));
        shadowOf(diary).receiveResult(browser, Activity.RESULT_OK, result);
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
        DiaryActivity diary = openDiary(home);
        String day = diary.getResources().getQuantityString(R.plurals.number_activities, 4, 4);
        AccessTest.waitFor(() -> shownText(diary).contains(day));
        assertNull(diary.getSupportFragmentManager().findFragmentByTag("habit_completed"));
        // the day's row, the first time through the onboarding's Get started
        HomeScreenTest.clickable(diary.getWindow().getDecorView(), day).performClick();
        ActivityScreens.next(diary, TrainingDetailsOnboardingActivity.class).findViewById(R.id.get_started_button).performClick();

        // the row again opens the training details (request 23), which report the changed day: the strength habit's daily goal is reached
        HomeScreenTest.clickable(diary.getWindow().getDecorView(), day).performClick();
        AccessTest.waitFor(() -> shadowOf(diary).peekNextStartedActivity() != null);
        Intent details = shadowOf(diary).getNextStartedActivity();
        assertEquals(TrainingDetailsActivity.class.getName(), details.getComponent().getClassName());
        shadowOf(diary).receiveResult(details, Activity.RESULT_OK, null);
        AccessTest.waitFor(() -> {
            diary.getSupportFragmentManager().executePendingTransactions();
            return diary.getSupportFragmentManager().findFragmentByTag("habit_completed") != null;
        });
    }
}
