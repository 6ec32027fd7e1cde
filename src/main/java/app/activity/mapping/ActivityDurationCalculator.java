package app.activity.mapping;

import java.util.concurrent.TimeUnit;

import app.activity.set.ExerciseSet;
import app.activity.set.SetType;
import app.format.Duration;

/**
 * How long an activity takes: its recorded duration when it has one; else the seconds of its timed
 * sets, or for rep sets the definition's seconds per set; with the rests after each set and after
 * the exercise when they are counted too.
 */
public final class ActivityDurationCalculator {

    public Duration calculateDuration(Activity2 activity, int definitionSeconds, boolean withRests) {
        int seconds = 0;
        if (activity.duration != null && activity.duration.getTotalSeconds() > 0) {
            seconds = activity.duration.getTotalSeconds();
        } else if (activity.sets != null && !activity.sets.isEmpty()
                && (activity.setType == SetType.SECONDS || activity.setType == SetType.REPS)) {
            for (ExerciseSet set : activity.sets) {
                seconds += activity.setType == SetType.SECONDS ? set.value : definitionSeconds;
            }
        } else {
            seconds = definitionSeconds;
        }
        if (withRests) {
            if (activity.sets != null) {
                for (ExerciseSet set : activity.sets) {
                    seconds += Math.max(set.duration, 0);
                }
            }
            if (activity.restAfterExercise != null && activity.restAfterExercise > 0) {
                seconds += activity.restAfterExercise;
            }
        }
        return new Duration(seconds, TimeUnit.SECONDS);
    }

    /** The same as {@link #calculateDuration}. */
    public Duration calculate(Activity2 activity, int definitionSeconds, boolean withRests) {
        return calculateDuration(activity, definitionSeconds, withRests);
    }
}
