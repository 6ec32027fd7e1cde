package app.activity.detail;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.activity.definition.ActivityDefinition;
import app.activity.mapping.Activity2;
import app.activity.set.ExerciseSet;
import app.activity.set.SetType;
import app.format.Duration;
import app.units.Weight;
import app.units.WeightUnit;

/** The calories of an activity: MET x body weight in kg x hours of activity. */
public class ActivityCalorieCalculatorTest {

    private static Activity2 activity(Duration duration, List<ExerciseSet> sets, SetType setType) {
        return new Activity2(1L, null, 5L, 1, 30, 0, duration, true, 0, null, null, null, null, null, null,
                null, 0, null, null, sets, setType, null, null, null, null, false, "c", null, false, false);
    }

    @Test
    public void recordedDurationWeightAndMetGiveTheCalories() {
        ActivityDefinition definition = new ActivityDefinition();
        definition.met = 8.0;
        ActivityInfo info = new ActivityInfo(activity(new Duration(0, 30, 0, 0), new ArrayList<>(), SetType.SECONDS), definition);

        ActivityCalorieCalculator calculator = new ActivityCalorieCalculator();
        // 8 MET x 70 kg x 0.5 h
        assertEquals(280, calculator.calculate(info, new Weight(70f, WeightUnit.KG)));
        // a weight in pounds is converted to kg first
        assertEquals(280, calculator.calculate(info, new Weight(154.3236f, WeightUnit.LBS)));
    }

    @Test
    public void repSetsWithoutRecordedTimeCountTheDefinitionsSecondsPerSet() {
        ActivityDefinition definition = new ActivityDefinition();
        definition.met = 6.0;
        definition.secondsInSets = Arrays.asList(300, 300, 300);
        List<ExerciseSet> sets = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            sets.add(new ExerciseSet(12, new Weight(10f, WeightUnit.KG), SetType.REPS, 0));
        }
        ActivityInfo info = new ActivityInfo(activity(null, sets, SetType.REPS), definition);

        // 3 sets x 300 s = 15 min: 6 MET x 80 kg x 0.25 h
        assertEquals(120, new ActivityCalorieCalculator().calculate(info, new Weight(80f, WeightUnit.KG)));
        // no body weight known: nothing burned
        assertEquals(0, new ActivityCalorieCalculator().calculate(info, new Weight(0f, WeightUnit.KG)));
    }
}
