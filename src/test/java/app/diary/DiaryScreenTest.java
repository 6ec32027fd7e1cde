package app.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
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

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.actinst.schema.ActivityDataMapper;
import app.calendar.core.viewholder.CalendarDayViewHolder;
import app.diary.monthcalendar.DiaryScrollListener;
import app.diary.timeline.SingleActivityItem;
import app.actinst.schema.ActivityRepository;
import app.activity.definition.model.ActivityDefinitionMapper;
import app.activity.strength.ComponentFactories;
import app.diary.futureplan.presentation.TrainingDetailsPresenter;
import app.settings.App;
import app.settings.Prefs;
import app.start.AppStartTest;
import app.units.Timestamp;
import backend.ClubBackendServer;
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.ActivityCalenderPageGridLayout;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;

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
        waitFor(() -> shadowOf(access).peekNextStartedActivity() != null);
        Intent homeIntent = shadowOf(access).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        AppStartTest.waitForSyncs();
    }

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String shownText(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return String.join("\n", AppStartTest.visibleTexts(root));
    }

    /** Stores an activity definition and one logged activity of it, as the activity sync does. */
    private static void logActivity(int definitionId, String name, int activityId, long seconds) {
        logActivity(definitionId, name, activityId, seconds, null);
    }

    private static void logActivity(int definitionId, String name, int activityId, long seconds, String eventId) {
        ActivityDefinitionJsonModel definition = new ActivityDefinitionJsonModel();
        definition.id = definitionId;
        definition.name = name;
        definition.type = 1;
        new app.mivolin.schema.ActivityDataMapper()
                .map(new ActivityDefinitionMapper().fromJsonModels(Arrays.asList(definition))).toBlocking().value();
        ActivityJsonModel logged = new ActivityJsonModel();
        logged.actId = definitionId;
        logged.actInstId = activityId;
        logged.userId = App.settings.getUserId();
        logged.kcal = 90;
        logged.reps = Arrays.asList(10, 10);
        logged.weights = Arrays.asList(0f, 0f);
        logged.timestamp = seconds;
        logged.timestampEdit = seconds;
        logged.eventId = eventId;
        new ActivityDataMapper().insert(new ActivityRepository().activityMapper().fromJsonModel(logged)).toBlocking().value();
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
        logActivity(201, "Rowing intervals", 7001, now);
        logActivity(202, "Bench press", 7002, now - 2 * 24 * 3600);

        // the home screen opens the diary on the chosen (earlier) day; the later day follows it
        ComponentFactories.createActivityComponent(home).appNavigator().onResult(Timestamp.fromSeconds(now - 2 * 24 * 3600));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), next.getComponent().getClassName());
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, next).setup().get();

        waitFor(() -> shownText(diary).contains("Rowing intervals") && shownText(diary).contains("Bench press"));
        RecyclerView list = diary.findViewById(R.id.list);
        assertTrue(list.indexOfChild(rowOf(list, "Bench press")) < list.indexOfChild(rowOf(list, "Rowing intervals")));

        // tapping a day's activities opens them in the training details; a member who never chose
        // a display density sees the training onboarding first, which then forwards to them
        rowOf(list, "Rowing intervals").performClick();
        Intent onboarding = shadowOf(diary).getNextStartedActivity();
        assertEquals(TrainingDetailsOnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        Intent details = onboarding.getParcelableExtra("extra_forward_intent");
        assertEquals(TrainingDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(TrainingDetailsPresenter.DisplayState.SINGLE, details.getSerializableExtra("extra_display_state"));
    }
    @Test
    public void aDayPickedInTheMonthCalendarOpensTheDiaryOnIt() throws Exception {
        Calendar firstOfMonth = Calendar.getInstance();
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        firstOfMonth.set(Calendar.HOUR_OF_DAY, 12);
        logActivity(203, "Plank", 7003, firstOfMonth.getTimeInMillis() / 1000);

        ComponentFactories.createActivityComponent(home).appNavigator().openDiary(true, Timestamp.today(), null);
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, diary.findViewById(R.id.month_calendar_holder).getVisibility());

        // the page of this month marks the first with the logged (strength) activity's icon
        CalendarDayViewHolder[] first = new CalendarDayViewHolder[1];
        waitFor(() -> {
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
        waitFor(() -> diary.findViewById(R.id.month_calendar_holder).getVisibility() == View.GONE
                && shownText(diary).contains("Plank"));
        assertTrue(diary.getPresenter().todayDay.isSameDay(Timestamp.fromMillis(firstOfMonth.getTimeInMillis())));
    }
    @Test
    public void scrollingUpLoadsEarlierDaysAndPastClassActivitiesAreMarkedDone() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        logActivity(204, "Spinning class", 7004, now - 100 * 24 * 3600, "event-9");
        logActivity(205, "Squats", 7005, now);

        ComponentFactories.createActivityComponent(home).appNavigator().onResult(Timestamp.today());
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> shownText(diary).contains("Squats"));
        assertFalse(shownText(diary).contains("Spinning class"));

        // the class's activity, logged in the past, is now stored done (and marked for the sync)
        SQLiteDatabase database = ComponentFactories.createActivityComponent(diary).applicationComponent.database();
        waitFor(() -> {
            Cursor cursor = database.rawQuery("SELECT done, dirty FROM actinst WHERE actinstid = 7004", null);
            try {
                return cursor.moveToFirst() && cursor.getInt(0) == 1 && cursor.getInt(1) == 1;
            } finally {
                cursor.close();
            }
        });

        // scrolling towards the top loads the earlier months
        RecyclerView list = diary.findViewById(R.id.list);
        new DiaryScrollListener(diary).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING);
        waitFor(() -> diary.getDiaryAdapter().items.stream().anyMatch(item ->
                item instanceof SingleActivityItem && "Spinning class".equals(((SingleActivityItem) item).activityName)));
    }
}
