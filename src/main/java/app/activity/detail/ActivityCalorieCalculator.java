package app.activity.detail;

import java.util.List;

import app.activity.definition.ActivityDefinition;
import app.activity.mapping.Activity2;
import app.activity.set.ExerciseSet;
import app.format.Duration;
import app.format.WeightConverter;
import app.units.Weight;
import app.units.WeightUnit;
import user.profile.UserProfile;

/**
 * Works out the calories an activity burns from its MET value, the body weight and the time spent:
 * kcal = MET x weight in kg x hours.
 */
public final class ActivityCalorieCalculator {
    public UserProfile userDetails;
    public WeightConverter weightConverter;
    /** Works out how long the sets take (the strength set editor's duration). */
    public app.activity.mapping.ActivityDurationCalculator durationCalculator;

    /** Whose body weight the calories are worked out for (the user details under the strength editor's name). */
    public final UserProfile getCalorieSource() {
        return userDetails;
    }

    public final void setCalorieSource(UserProfile calorieSource) {
        this.userDetails = calorieSource;
    }

    /**
     * How long the activity's sets take as they stand now (the timed sets' seconds, or the
     * definition's seconds per rep set), not the duration worked out before they were edited.
     */
    public final Duration calculateDuration(ActivityInfo activityInfo) {
        Activity2 activity = activityInfo.getActivity();
        Duration before = activity.duration;
        activity.duration = null;
        try {
            return durationCalculator.calculateDuration(activity, activityInfo.activityDefinition.duration, false);
        } finally {
            activity.duration = before;
        }
    }

    /**
     * The calories burned by the activity of the info for a body of the given weight.
     *
     * @param bodyWeight the body weight; in pounds it is converted to kilograms first
     */
    public final int calculate(ActivityInfo activityInfo, Weight bodyWeight) {
        ActivityDefinition definition = activityInfo.activityDefinition;
        float kilograms = bodyWeight.unit == WeightUnit.LBS
                ? converter().lbsToKg(bodyWeight.value)
                : bodyWeight.value;
        return calculate(kilograms, activeSeconds(activityInfo.getActivity(), definition) / 60f, definition.met);
    }

    /** As calculate(info, weight), with the user's current weight. */
    public final int calculateCalories(ActivityInfo activityInfo) {
        return calculate(activityInfo, userDetails.getCurrentWeight());
    }

    /**
     * The calories for a body weight in kg, a duration in minutes and a MET value, rounded to whole
     * kcal; a weight or duration of zero or less burns nothing.
     */
    public final int calculate(float weightKg, float minutes, double met) {
        if (weightKg <= 0 || minutes <= 0 || met <= 0) {
            return 0;
        }
        return (int) Math.round(met * weightKg * minutes / 60.0);
    }

    /**
     * Calls calculate(info, weight) the way a Kotlin default argument does: with bit 2 of mask set
     * the weight argument is ignored and the user's current weight is used.
     */
    public static int calculate$default(ActivityCalorieCalculator calculator, ActivityInfo activityInfo,
                                        Weight bodyWeight, int mask) {
        if ((mask & 2) != 0) {
            bodyWeight = calculator.userDetails.getCurrentWeight();
        }
        return calculator.calculate(activityInfo, bodyWeight);
    }

    /** Same as calculate$default, under the name some callers use. */
    public static int calculateCalories(ActivityCalorieCalculator calculator, ActivityInfo activityInfo,
                                        Weight bodyWeight, int mask) {
        return calculate$default(calculator, activityInfo, bodyWeight, mask);
    }

    /**
     * The seconds the activity keeps the body busy: its recorded duration when it has one;
     * otherwise the time of its timed sets, or for rep sets the definition's seconds per set.
     */
    static int activeSeconds(Activity2 activity, ActivityDefinition definition) {
        Duration duration = activity.duration;
        if (duration != null && duration.getTotalSeconds() > 0) {
            return duration.getTotalSeconds();
        }
        int seconds = 0;
        List<ExerciseSet> sets = activity.sets;
        if (sets != null) {
            for (int index = 0; index < sets.size(); index++) {
                ExerciseSet set = sets.get(index);
                if (set.duration > 0) {
                    seconds += set.duration;
                } else if (activity.isTimeBased()) {
                    seconds += set.value;
                } else if (definition.hasDuration(index)) {
                    seconds += definition.getDuration(index);
                }
            }
        }
        if (seconds == 0 && definition.duration > 0) {
            seconds = definition.duration;
        }
        return seconds;
    }

    private WeightConverter converter() {
        if (weightConverter == null) {
            weightConverter = new WeightConverter();
        }
        return weightConverter;
    }
}
