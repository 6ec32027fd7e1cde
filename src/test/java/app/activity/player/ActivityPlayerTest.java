package app.activity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.access.AccessTest;
import app.diary.TrainingDetailsTest;
import app.actinst.schema.ActivityRepository;
import app.activity.ActivityScreens;
import app.activity.mapping.Activity2;
import app.activity.strength.ComponentFactories;
import app.settings.App;
import app.start.AppStartTest;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.sync.plan.PlanSyncTest;
import backend.ActivityRoutes;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessActivitySyncWorker;
import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;

/** The player, opened from a day's training details: today's activities play item by item, and each is stored done as its last set ends. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ActivityPlayerTest {

    @Rule
    public final HomeServers servers = new HomeServers();

    private ClubBackendServer server;

    /** The day's training details that openPlayer opened. */
    private TrainingDetailsActivity details;

    /** The address of Lunge's recorded video, if it has one. */
    private String lungeVideo;

    private static List<Activity2> stored(androidx.fragment.app.FragmentActivity screen, long definitionId) {
        ActivityRepository repository = new ActivityRepository();
        repository.database = ComponentFactories.createActivityComponent(screen).appComponent.database();
        return repository.findForDefinition(System.currentTimeMillis(), definitionId).toBlocking().value();
    }

    /**
     * Joins, finds today's two activities (logged on another device) in the diary of the club tab's
     * Calendar tile, opens the day's training details and taps Lunge: the player opens on it.
     */
    private ActivityPlayerActivity openPlayer(String email) throws Exception {
        server = servers.backend;
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(801, "Lunge", 1, "Dumbbell", "dumbbell", "legs_quads")
                .put("reps", new JSONArray("[12,10]")).put("video", lungeVideo));
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(803, "Push press", 1, null, null, "shoulders")
                .put("reps", new JSONArray("[9,7]")));
        HomeActivity home = HomeScreenTest.joinAndOpenHome(email);
        server.storeNewActivity(App.settings.getUserId(), new JSONObject().put("act_id", 801)
                .put("timestamp", System.currentTimeMillis() / 1000).put("reps", new JSONArray("[3,2]")));
        server.storeNewActivity(App.settings.getUserId(), new JSONObject().put("act_id", 803)
                .put("timestamp", System.currentTimeMillis() / 1000).put("reps", new JSONArray("[2,1]")));
        PlanSyncTest.runFullSync();

        AccessTest.waitFor(() -> AppStartTest.visibleText(home).contains(home.getString(R.string.calendar)));
        HomeScreenTest.row(home, home.getString(R.string.calendar)).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String day = diary.getResources().getQuantityString(R.plurals.number_activities, 2, 2);
        AccessTest.waitFor(() -> ActivityScreens.shownText(diary).contains(day));
        HomeScreenTest.clickable(diary.getWindow().getDecorView(), day).performClick();
        TrainingDetailsOnboardingActivity steps = ActivityScreens.next(diary, TrainingDetailsOnboardingActivity.class);
        steps.findViewById(R.id.get_started_button).performClick();
        details = ActivityScreens.next(steps, TrainingDetailsActivity.class);
        ActivityPlayerActivity player = playLunge();
        assertEquals(stored(home, 801).get(0).id, Long.valueOf(player.getIntent().getLongExtra("extra_activity_local_id", 0)));
        return player;
    }

    /** Taps Lunge in the training details and waits for the player it opens to load. */
    private ActivityPlayerActivity playLunge() throws Exception {
        TrainingDetailsTest.row(details, "Lunge").performClick();
        ActivityPlayerActivity player = ActivityScreens.next(details, ActivityPlayerActivity.class);
        // the player starts its activity 20 ms (of the main looper's clock) after the day is loaded
        AccessTest.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return player.presenter.getPlayerLoaded();
        });
        return player;
    }

    @Test
    public void todaysActivitiesPlayOneAfterTheOtherAndAreStoredAndSentDone() throws Exception {
        ActivityPlayerActivity player = openPlayer("player@example.org");
        ActivityPlayerActivity shown = player;

        // the page: the definition's muscles on the body map, the two sets; the first set is playing
        assertEquals("legs_quads", ((TextView) player.findViewById(R.id.primary_muscle_groups)).getText().toString());
        assertTrue(((FrameLayout) player.findViewById(R.id.highlight_front_container)).getChildCount() > 0);
        TextView step = player.findViewById(R.id.activities_player_step);
        assertTrue(step.getText().toString().startsWith("1/2  3x"));
        assertFalse(stored(player, 801).get(0).done);

        // the player runs by itself on its timers (reps, then a rest), on the main looper's clock: each item's end
        // moves the label on (a rest shows the set after it) to Lunge's second set, Push press's sets, the end
        for (String next : new String[]{"2/2  2x", "1/2  2x", "2/2  1x"}) {
            AccessTest.waitFor(() -> {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
                return step.getText().toString().startsWith(next);
            });
        }
        AccessTest.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
            return stored(shown, 801).get(0).done && stored(shown, 803).get(0).done;
        });
        LinearLayout timeline = player.findViewById(R.id.player_timeline);
        for (int i = 0; i < 2; i++) {
            LinearLayout row = (LinearLayout) timeline.getChildAt(i);
            AccessTest.waitFor(() -> ((CheckBox) row.getChildAt(1)).isChecked());
        }
        new FitnessActivitySyncWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork();
        List<JSONObject> sent = server.findActivities(App.settings.getUserId());
        assertEquals(2, sent.size());
        for (JSONObject activity : sent) {
            assertEquals(1, activity.getInt("done"));
        }
    }

    @Test
    public void aNoteAddedFromThePlayerIsStoredSentAndShownAgain() throws Exception {
        ActivityPlayerActivity player = openPlayer("notes@example.org");
        player.findViewById(R.id.add_note_container).performClick();
        Intent editorIntent = shadowOf(player).getNextStartedActivityForResult().intent;
        ActivityEditorActivity editor = Robolectric.buildActivity(ActivityEditorActivity.class, editorIntent).setup().get();
        ((EditText) editor.findViewById(R.id.note_text)).setText("Knees out");
        editor.findViewById(R.id.save_button).performClick();
        shadowOf(player).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        AccessTest.waitFor(() -> "Knees out".equals(stored(player, 801).get(0).personalNote));
        assertEquals("Knees out", ((TextView) player.findViewById(R.id.personal_note_text)).getText().toString());

        // the activity sync sends it with the activity, and the player, opened on Lunge again, shows it
        new FitnessActivitySyncWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork();
        assertEquals("Knees out", server.findActivities(App.settings.getUserId()).get(0).getString("personal_note"));
        player.finish();
        ActivityPlayerActivity again = playLunge();
        AccessTest.waitFor(() -> "Knees out".equals(((TextView) again.findViewById(R.id.personal_note_text)).getText().toString()));
    }

    @Test
    public void aSetEditedFromThePlayerIsStored() throws Exception {
        ActivityPlayerActivity player = openPlayer("setter@example.org");
        LinearLayout sets = player.findViewById(R.id.strength_data_collection);
        AccessTest.waitFor(() -> sets.getChildCount() > 0);
        ((LinearLayout) sets.getChildAt(0)).getChildAt(0).performClick();
        Intent editorIntent = shadowOf(player).getNextStartedActivityForResult().intent;
        ActivityEditorActivity editor = Robolectric.buildActivity(ActivityEditorActivity.class, editorIntent).setup().get();
        ((EditText) editor.findViewById(R.id.set_value_input)).setText("15");
        editor.findViewById(R.id.save_button).performClick();
        shadowOf(player).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        AccessTest.waitFor(() -> stored(player, 801).get(0).sets.get(0).value == 15);
    }

    /** A second player, opened on Push press while the first plays Lunge, ends first: the first plays on to its own end. */
    @Test
    public void aSecondPlayersEndLeavesTheFirstPlayingOn() throws Exception {
        ActivityPlayerActivity first = openPlayer("twice@example.org");
        TrainingDetailsTest.row(details, "Push press").performClick();
        ActivityPlayerActivity second = ActivityScreens.next(details, ActivityPlayerActivity.class);
        TextView step = first.findViewById(R.id.activities_player_step);
        for (String next : new String[]{"2/2  2x", "1/2  2x", "2/2  1x"}) {
            AccessTest.waitFor(() -> {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
                return step.getText().toString().startsWith(next);
            });
        }
        assertEquals(second.getString(R.string.activities_play), ((TextView) second.findViewById(R.id.activities_player_play)).getText().toString());
    }

    /** Lunge has a recorded video: the player plays it with Pause shown, and a tap on Pause pauses it. */
    @Test
    public void aTapOnPauseWhileAnActivitysVideoPlaysPausesIt() throws Exception {
        lungeVideo = "http://localhost/lunge.mp4";
        ActivityPlayerActivity player = openPlayer("video@example.org");
        TextView play = player.findViewById(R.id.activities_player_play);
        assertEquals(player.getString(R.string.activities_pause), play.getText().toString());
        play.performClick();
        assertEquals(player.getString(R.string.activities_play), play.getText().toString());
    }

    /**
     * A band's session that the playlist holds no item of: the page opens with its heart-rate button and nothing
     * plays, by the page's load or by its Play control, alone or with a strength activity on the same day.
     */
    @Test
    public void aBandsHeartRateInTheDiaryOpensThePlayerWhoseHeartRateButtonMeasuresAndNothingPlays() throws Exception {
        server = servers.backend;
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(802, "heart_rate", 2, null, null, "cardio"));
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(801, "Lunge", 1, "Dumbbell", "dumbbell", "legs_quads")
                .put("reps", new JSONArray("[12,10]")));
        HomeActivity home = HomeScreenTest.joinAndOpenHome("pulse@example.org");
        // the Go band's session of today, as the band's sync sent it from another phone
        server.storeNewActivity(App.settings.getUserId(), new JSONObject().put("act_id", 802).put("done", 1)
                .put("timestamp", System.currentTimeMillis() / 1000).put("external_origin", "neo_health_go").put("steps", 900));
        // what the main thread throws outside the test's own calls (on a phone the app stops)
        List<Throwable> thrown = new ArrayList<>();
        Thread.UncaughtExceptionHandler printing = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            ActivityController<ActivityPlayerActivity> page = openBandSession(home, thrown);
            ActivityPlayerActivity player = page.get();
            View heartRate = player.findViewById(R.id.heart_rate_image);
            AccessTest.waitFor(() -> heartRate.getVisibility() == View.VISIBLE);
            heartRate.performClick();
            Intent measure = shadowOf(player).getNextStartedActivity();
            assertEquals(HeartRateMeasureActivity.class.getName(), measure.getComponent().getClassName());
            assertEquals(stored(player, 802).get(0).id, Long.valueOf(measure.getLongExtra("extra_activity_local_id", 0)));
            page.pause().stop().destroy();

            // with Lunge on the same day (logged on another device) the band's page plays none of Lunge's sets
            server.storeNewActivity(App.settings.getUserId(), new JSONObject().put("act_id", 801)
                    .put("timestamp", System.currentTimeMillis() / 1000).put("reps", new JSONArray("[3,2]")));
            openBandSession(home, thrown).pause().stop().destroy();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(printing);
        }
    }

    /** Syncs, opens the band's row of the Calendar tile's diary, waits for the page's start and taps Play: nothing plays. */
    private ActivityController<ActivityPlayerActivity> openBandSession(HomeActivity home, List<Throwable> thrown) throws Exception {
        PlanSyncTest.runFullSync();
        AccessTest.waitFor(() -> AppStartTest.visibleText(home).contains(home.getString(R.string.calendar)));
        HomeScreenTest.row(home, home.getString(R.string.calendar)).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String band = diary.getString(R.string.neo_health_go_name);
        AccessTest.waitFor(() -> ActivityScreens.shownText(diary).contains(band));
        HomeScreenTest.clickable(diary.getWindow().getDecorView(), band).performClick();
        AccessTest.waitFor(() -> shadowOf(diary).peekNextStartedActivity() != null);

        Intent opened = shadowOf(diary).getNextStartedActivity();
        assertEquals(ActivityPlayerActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ActivityPlayerActivity> page = Robolectric.buildActivity(ActivityPlayerActivity.class, opened).setup();
        ActivityPlayerActivity player = page.get();
        AccessTest.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return player.presenter.getPlayerLoaded() || !thrown.isEmpty();
        });
        assertEquals(Collections.emptyList(), thrown);
        TextView play = player.findViewById(R.id.activities_player_play);
        play.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), thrown);
        assertEquals(player.getString(R.string.activities_play), play.getText().toString());
        assertEquals(player.getString(R.string.activity_player_title), player.getSupportActionBar().getTitle().toString());
        return page;
    }
}
