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

import androidx.work.Data;
import androidx.work.WorkerParameters;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.access.AccessTest;
import app.actinst.schema.ActivityRepository;
import app.activity.ActivityScreens;
import app.activity.mapping.Activity2;
import app.activity.strength.ComponentFactories;
import app.search.model.SearchFilterParams;
import app.settings.App;
import app.start.AppStartTest;
import app.units.Timestamp;
import backend.ActivityRoutes;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessActivitySyncWorker;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/** The player (no first-commit screen opens it): today's activity plays set by set, and at the playlist's end it is stored done. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPlayerTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private static List<Activity2> stored(androidx.fragment.app.FragmentActivity screen, long definitionId) {
        ActivityRepository repository = new ActivityRepository();
        repository.database = ComponentFactories.createActivityComponent(screen).appComponent.database();
        return repository.findForDefinition(System.currentTimeMillis(), definitionId).toBlocking().value();
    }

    /** Signs up, adds the definition's activity to today through its detail screen and opens the player on it. */
    private ActivityPlayerActivity openPlayer(String email) throws Exception {
        server = AppStartTest.startBackend();
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(801, "Lunge", 1, "Dumbbell", "dumbbell", "legs_quads")
                .put("reps", new JSONArray("[12,10]")));
        HomeActivity home = ActivityScreens.signUpAndSync(email);
        SearchFilterParams today = new SearchFilterParams(false, 0, true, true, false, true, false, Timestamp.today(), null);

        // the activity is added to today through its detail screen
        ComponentFactories.createActivityComponent(home).appNavigator().openActivityDetail(801, -1L, today);
        ActivityDetailActivity detail = ActivityScreens.next(home, ActivityDetailActivity.class);
        AccessTest.waitFor(() -> ((LinearLayout) detail.findViewById(R.id.values)).getChildCount() > 0);
        detail.findViewById(R.id.save_button).performClick();
        AccessTest.waitFor(detail::isFinishing);

        long localId = stored(home, 801).get(0).id;
        ActivityPlayerActivity player = Robolectric.buildActivity(ActivityPlayerActivity.class,
                ActivityPlayerActivity.Companion.createIntent(home, 801, localId, today)).setup().get();
        ActivityPlayerActivity shown = player;
        AccessTest.waitFor(() -> shown.presenter.getPlayerLoaded());
        return player;
    }

    @Test
    public void todaysActivityPlaysToItsEndAndIsStoredDone() throws Exception {
        ActivityPlayerActivity player = openPlayer("player@example.org");
        ActivityPlayerActivity shown = player;

        // the page: the definition's muscles on the body map, the two sets; the first set is playing
        assertEquals("legs_quads", ((TextView) player.findViewById(R.id.primary_muscle_groups)).getText().toString());
        assertTrue(((FrameLayout) player.findViewById(R.id.highlight_front_container)).getChildCount() > 0);
        assertTrue(((TextView) player.findViewById(R.id.activities_player_step)).getText().toString().startsWith("1/2  12x"));
        assertFalse(stored(player, 801).get(0).done);

        // set 1, its rest, set 2: then the playlist ends and the activity is stored done
        for (int i = 0; i < 3; i++) {
            player.presenter.playerPresenter.activityPlayerController.playNextItem();
        }
        AccessTest.waitFor(() -> stored(shown, 801).get(0).done);
        AccessTest.waitFor(() -> ((CheckBox) ((LinearLayout) ((LinearLayout) shown.findViewById(R.id.player_timeline))
                .getChildAt(0)).getChildAt(1)).isChecked());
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

        // the activity sync sends it with the activity, and the activity's detail shows it again
        new FitnessActivitySyncWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork();
        assertEquals("Knees out", server.findActivities(App.settings.getUserId()).get(0).getString("personal_note"));
        ComponentFactories.createActivityComponent(player).appNavigator().openActivityDetail(801, stored(player, 801).get(0).id,
                new SearchFilterParams(false, 0, true, true, false, true, false, Timestamp.today(), null));
        ActivityDetailActivity detail = ActivityScreens.next(player, ActivityDetailActivity.class);
        AccessTest.waitFor(() -> "Knees out".equals(((TextView) detail.findViewById(R.id.personal_note)).getText().toString()));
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
}
