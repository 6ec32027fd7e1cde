/*
 * Builds the cardio data view directly with an empty attribute set, loads a 20-minute, 3.5 km run
 * into its presenter and refreshes it, then checks the shown stats and the note button. The first
 * test follows the note button into the notes screen, built from the intent the host recorded. The
 * second checks the button's visibility for different note combinations.
 */
package app.activity.cardio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import app.activity.definition.ActivityDefinition;
import app.activity.detail.ActivityInfo;
import app.activity.mapping.Activity2;
import app.activity.set.SetType;
import app.format.Duration;
import app.units.Distance;
import app.units.DistanceUnit;
import app.units.Speed;
import app.units.SpeedUnit;
import renvevio.presenter.RenveVioPresenter;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNotesActivity;
import velrato.android.ui.activity.presentation.widget.activity.cardio.RenveVioDataView;
import velrato.android.virtuagym.pro.vondelgym.R;

/** The cardio data widget (no first-commit layout shows it, so its test builds it): its note button opens the activity's notes. */
@RunWith(RobolectricTestRunner.class)
public class CardioDataViewTest {

    /**
     * Returns a freshly built view each call, so one host can carry several views with different
     * notes.
     */
    private static RenveVioDataView showRun(FragmentActivity host, String coachNote, String personalNote) {
        RenveVioDataView view = new RenveVioDataView(host, Robolectric.buildAttributeSet().build());
        // The run is 20 minutes at 10.5 km/h over 3.5 km with seconds-based sets; the coach and
        // personal notes are the only arguments that vary between calls.
        Activity2 run = new Activity2(1L, null, 5L, 1, 30, 0, new Duration(0, 20, 0, 0), true, 180,
                new Speed(10.5f, SpeedUnit.KPH), new Distance(3.5f, DistanceUnit.KM), null, null, null, null, null, 0,
                null, null, new ArrayList<>(), SetType.SECONDS, coachNote, personalNote, null, null, false, "c", null, false, false);
        ActivityDefinition definition = new ActivityDefinition();
        definition.type = ActivityDefinition.ActivityType.CARDIO;
        // A cardio definition with distance, so the view has a distance value to show.
        definition.hasDistance = true;
        // The info is assigned straight to the presenter's field, and the static refresh is called
        // afterwards so the view renders it.
        view.getPresenter().activityInfo = new ActivityInfo(run, definition);
        RenveVioPresenter.refreshView(view.getPresenter());
        return view;
    }

    @Test
    public void theNoteButtonOpensTheActivitysNotes() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RenveVioDataView view = showRun(host, "Keep a steady pace", "Felt good");
        // The 20-minute duration is shown as 20:00 and the 3.5 km distance as 3.5.
        assertEquals("20:00", ((TextView) view.findViewById(R.id.main_stat_value)).getText().toString());
        assertEquals("3.5", ((TextView) view.findViewById(R.id.cardio_distance_value)).getText().toString());

        view.findViewById(R.id.activity_note).performClick();
        // The notes screen is started for a result through the host activity; the test expects
        // request code 11.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(11, started.requestCode);
        // Building the notes screen from that intent shows both notes: the coach note as plain
        // text and the personal note in an editable field.
        ActivityNotesActivity notes = Robolectric.buildActivity(ActivityNotesActivity.class, started.intent).setup().get();
        assertEquals("Keep a steady pace", ((TextView) notes.findViewById(R.id.workout_note)).getText().toString());
        assertEquals("Felt good", ((EditText) notes.findViewById(R.id.personal_note)).getText().toString());
    }

    @Test
    public void anActivityWithoutNotesHidesTheNoteButton() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Without a coach note the button stays visible while a personal note exists; with an
        // empty personal note as well it is GONE and takes no space.
        assertEquals(View.VISIBLE, showRun(host, null, "Felt good").findViewById(R.id.activity_note).getVisibility());
        assertEquals(View.GONE, showRun(host, null, "").findViewById(R.id.activity_note).getVisibility());
    }
}
