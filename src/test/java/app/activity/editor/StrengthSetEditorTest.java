package app.activity.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.activity.definition.ActivityDefinition;
import app.activity.detail.ActivityInfo;
import app.activity.mapping.Activity2;
import app.activity.set.ExerciseSet;
import app.activity.set.SetType;
import app.units.Weight;
import app.units.WeightUnit;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorActivity;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.virtuagym.pro.vondelgym.R;

/** The strength set editor (no first-commit screen opens it): sets are picked, changed, added and removed; leaving hands them back. */
@RunWith(RobolectricTestRunner.class)
public class StrengthSetEditorTest {

    @Test
    public void editedSetsComeBackWithTheirDuration() {
        // the platform's spinner reports a pick only when it changes (Robolectric's own shadow reports every setSelection)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            edit();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    private static void edit() {
        Activity2 activity = new Activity2(1L, null, 1, 1, null, 0, null, false, 0, null, null, null, null, null, null,
                null, 0, null, null, new ArrayList<>(Arrays.asList(new ExerciseSet(10, new Weight(20f, WeightUnit.KG), SetType.REPS, 0),
                new ExerciseSet(8, new Weight(20f, WeightUnit.KG), SetType.REPS, 0))), SetType.REPS, null, null, null, null,
                false, "c1", null, false, false);
        ActivityDefinition definition = new ActivityDefinition();
        definition.title = "Bench press";
        definition.usesWeight = true;
        definition.duration = 30;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrengthActivityEditorActivity.class)
                .putExtra("extra_activity_info", new ActivityInfo(activity, definition));
        StrengthActivityEditorActivity editor = Robolectric.buildActivity(StrengthActivityEditorActivity.class, intent).setup().get();
        assertEquals("Bench press", editor.getSupportActionBar().getTitle().toString());
        StrengthSetContainerView sets = editor.findViewById(R.id.sets);
        EditText value = editor.findViewById(R.id.input_set_value);

        // the second set: 300 reps is above the range (1-225) and refused, 12 is taken
        sets.getChildAt(1).performClick();
        assertEquals("8", value.getText().toString());
        value.setText("300");
        assertEquals(editor.getString(R.string.input_error_amount_too_large), value.getError().toString());
        value.setText("12");

        // an empty slot adds a set (a copy of the last), delete removes the picked one again
        sets.getChildAt(2).performClick();
        editor.findViewById(R.id.button_remove_set).performClick();

        editor.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        ActivityInfo edited = (ActivityInfo) shadowOf(editor).getResultIntent().getSerializableExtra("extra_activity_info");
        assertEquals(2, edited.getActivity().sets.size());
        assertEquals(12, edited.getActivity().sets.get(1).value);
        assertEquals(60, edited.getActivity().duration.getTotalSeconds());
    }
}
