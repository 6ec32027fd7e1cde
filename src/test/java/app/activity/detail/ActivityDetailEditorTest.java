/*
 * Tests the round trip from the activity detail screen through the value editor and back into
 * storage. One helper opens the detail screen from the explore card, taps its first value row and
 * builds the editor from the recorded intent. Another saves the editor, hands its result to the
 * detail by hand, saves the detail and reads today's stored activity. With these the tests check
 * input clamping, a cleared weight, minute carry-over and switching a set from repetitions to
 * seconds.
 */
package app.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.access.AccessTest;
import app.actinst.schema.ActivityRepository;
import app.activity.ActivityScreens;
import app.activity.mapping.Activity2;
import app.activity.set.SetType;
import app.activity.strength.ComponentFactories;
import app.start.AppStartTest;
import backend.ActivityRoutes;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/** The detail screen opens a value in the editor; the edited values come back and are stored on the day. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailEditorTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the detail screen of the activity from the explore tab's card, taps its first value row and builds the editor it opens. */
    private static ActivityEditorActivity openEditor(HomeActivity home, String name, ActivityDetailActivity[] detail) throws Exception {
        // The detail screen is passed out through the one-element array, because the return value
        // is the editor and saveBoth needs the detail too.
        detail[0] = ActivityScreens.openFromExploreCard(home, name);
        LinearLayout values = detail[0].findViewById(R.id.values);
        // Value rows are added once the activity has loaded, so the test waits for at least one.
        AccessTest.waitFor(() -> values.getChildCount() > 0);
        values.getChildAt(0).performClick();
        // Peeked, not removed: saveBoth later takes this same request to deliver the editor's
        // answer.
        Intent editorIntent = shadowOf(detail[0]).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ActivityEditorActivity.class, editorIntent).setup().get();
    }

    /** Saves the editor, hands its answer to the detail screen and saves that: the activity as stored today. */
    private static Activity2 saveBoth(ActivityEditorActivity editor, ActivityDetailActivity detail, long definitionId) throws Exception {
        // Taking the request removes it, so the next openEditor call sees the new request rather
        // than this one.
        Intent editorIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        editor.findViewById(R.id.save_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(detail).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        detail.findViewById(R.id.save_button).performClick();
        // The detail finishes once it has stored the activity, so the read below waits for that.
        AccessTest.waitFor(detail::isFinishing);
        ActivityRepository repository = new ActivityRepository();
        // The repository is created with new, so its database is assigned from the activity
        // component's app component before querying.
        repository.database = ComponentFactories.createActivityComponent(detail).appComponent.database();
        List<Activity2> stored = repository.findForDefinition(System.currentTimeMillis(), definitionId).toBlocking().value();
        // Exactly one stored activity is expected for this definition today.
        assertEquals(1, stored.size());
        return stored.get(0);
    }

    @Test
    public void editedStrengthSetAndCardioDurationAreStoredOnTheDay() throws Exception {
        server = AppStartTest.startBackend();
        ActivityRoutes routes = ActivityRoutes.of(server);
        // Three sets of 10, 10 and 8 reps; uses_weights gives the editor a weight field.
        routes.addDefinition(ActivityScreens.definition(701, "Back squat", 1, "Barbell", "barbell", "legs_quads")
                .put("reps", new JSONArray("[10,10,8]")).put("uses_weights", 1));
        routes.addDefinition(ActivityScreens.definition(702, "Rowing", 2, null, null, "back_all"));
        HomeActivity home = ActivityScreens.signUpAndSync("ed@example.org");
        ActivityDetailActivity[] detail = new ActivityDetailActivity[1];

        // strength: the first set's reps; a value above the range is clamped to its top (225 reps)
        ActivityEditorActivity editor = openEditor(home, "Back squat", detail);
        EditText reps = editor.findViewById(R.id.set_value_input);
        reps.setText("300");
        // 300 lies above the allowed range and is replaced at once by the top, 225.
        assertEquals("225", reps.getText().toString());
        reps.setText("12");
        // a weight cleared and left shows 0 and is stored as 0
        EditText weight = editor.findViewById(R.id.weight_input);
        weight.setText("50");
        weight.setText("");
        // The focus listener is called directly to simulate leaving the field; the emptied field
        // then shows 0.
        weight.getOnFocusChangeListener().onFocusChange(weight, false);
        assertEquals("0", weight.getText().toString());
        Activity2 squat = saveBoth(editor, detail[0], 701);
        // The first set is stored with 12 reps and weight 0.
        assertEquals(12, squat.sets.get(0).value);
        assertEquals(0f, squat.sets.get(0).weight.value, 0f);

        // cardio: 75 minutes carry over into 1 h 15 min when the minutes field is left
        editor = openEditor(home, "Rowing", detail);
        EditText minutes = editor.findViewById(R.id.minutes_text);
        minutes.setText("75");
        // Leaving the field carries 75 minutes over: 75 = 60 + 15, so 1 hour and 15 minutes.
        minutes.getOnFocusChangeListener().onFocusChange(minutes, false);
        Activity2 rowing = saveBoth(editor, detail[0], 702);
        assertEquals(1, rowing.duration.hours);
        assertEquals(15, rowing.duration.minutes);
    }

    @Test
    public void theSetTypeSliderCountsTheSetsInSeconds() throws Exception {
        server = AppStartTest.startBackend();
        // Two sets of 10 and 8 reps, no weights.
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(703, "Plank", 1, null, null, "abs")
                .put("reps", new JSONArray("[10,8]")));
        HomeActivity home = ActivityScreens.signUpAndSync("slider@example.org");
        ActivityDetailActivity[] detail = new ActivityDetailActivity[1];
        ActivityEditorActivity editor = openEditor(home, "Plank", detail);
        ActivityScreens.shownText(editor);

        // a tap on the slider's second option (seconds): the repetitions are scaled to seconds
        View slider = editor.findViewById(R.id.options_slider_view);
        // A point three quarters across the width lies in the slider's right half, at mid-height;
        // it depends on the slider having been laid out.
        float x = slider.getWidth() * 0.75f;
        float y = slider.getHeight() / 2f;
        // A down and an up at the same point, 10 ms apart, form a tap.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // The first set's 10 reps become 40 seconds, a factor of 4.
        assertEquals("40", ((EditText) editor.findViewById(R.id.set_value_input)).getText().toString());

        Activity2 plank = saveBoth(editor, detail[0], 703);
        assertEquals(SetType.SECONDS, plank.sets.get(1).type);
        // The second set's 8 reps become 32 seconds by the same factor and are stored with the
        // seconds type.
        assertEquals(32, plank.sets.get(1).value);
    }
}
