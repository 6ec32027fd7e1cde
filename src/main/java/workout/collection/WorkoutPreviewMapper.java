/*
 * Builds a WorkoutItem for one plan definition, with a subtitle that joins a length text and the
 * difficulty title with " | ". The length text is chosen in order: repeated weeks when repeat
 * exceeds 1, else a day count when there are several day names, else the duration rounded to
 * minutes. Every string comes from resourceRetriever, which must be set first.
 */
package workout.collection;

import app.club.info.ClubInfo;
import app.format.Duration;
import app.plan.definition.PlanDefinition;
import app.resources.ResourceProvider;
import app.workout.ModelBase;
import app.workout.adapter.item.WorkoutItem;

import java.util.concurrent.TimeUnit;

import velrato.android.virtuagym.pro.vondelgym.R;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutPreviewMapper extends ModelBase {
    public ResourceProvider resourceRetriever;

    public final WorkoutItem mapToWorkoutItem(PlanDefinition planDefinition) {
        Intrinsics.checkParameterIsNotNull(planDefinition, "planDefinition");
        Long localId = planDefinition.localId;
        // Callers are expected to pass only definitions with a localId, as mapWorkouts does;
        // otherwise this throws NullPointerException.
        if (localId == null) {
            Intrinsics.throwNpe();
        }

        long planDefinitionId = localId;
        String thumbNailUrl = planDefinition.thumbnail;
        String workoutName = planDefinition.name;
        ResourceProvider provider = this.resourceRetriever;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }

        String difficultyTitle = provider.getString(planDefinition.difficulty.getTitleResId());
        String repeatTitle = null;

        int repeatAmount = planDefinition.repeat;
        // Example: repeat 4 uses the weeks plural with 4, while repeat 0 or 1 falls through to the
        // day and duration checks.
        if (repeatAmount > 1) {
            ResourceProvider repeatProvider = this.resourceRetriever;
            if (repeatProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }

            repeatTitle = repeatProvider.getQuantityString(R.plurals.workoutdetails_repeat_weeks, repeatAmount, repeatAmount);
        } else {
            int durationString;
            if (planDefinition.dayNames.size() > 1) {
                durationString = planDefinition.dayNames.size();
                ResourceProvider dayProvider = this.resourceRetriever;
                if (dayProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }

                repeatTitle = dayProvider.getQuantityString(R.plurals.day_plural, durationString, durationString);
            } else {
                // The duration is given in seconds, and the rounded minute count both picks the
                // plural form and fills it.
                durationString = new Duration(planDefinition.duration, TimeUnit.SECONDS).roundMinutes(15, 5);
                ResourceProvider durationProvider = this.resourceRetriever;
                if (durationProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }

                repeatTitle = durationProvider.getQuantityString(R.plurals.duration_minutes_short, durationString, durationString);
            }
        }

        // A single-day plan that does not repeat therefore shows its minute text, then " | ", then
        // the difficulty title.
        repeatTitle = repeatTitle + " | " + difficultyTitle;
        ClubInfo difficulty = planDefinition.difficulty;
        boolean isProOnly = planDefinition.proOnly;
        return new WorkoutItem(planDefinitionId, thumbNailUrl, workoutName, repeatTitle, difficulty, isProOnly);
    }
}
