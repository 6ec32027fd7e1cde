package activity.playlist;

import app.activity.detail.ActivityInfo;
import app.activity.set.ExerciseSet;

import kotlin.jvm.internal.Intrinsics;

/**
 * A reps item.
 */
public class RepsItem extends PlaylistItem {

    public int repNumber;

    public int initialReps;

    /**
     * The number of reps left to perform.
     */
    public int remainingReps;

    /**
     * Creates a new reps item.
     *
     * @param activityInfo populated {@link #activity} field
     * @param repNumber the rep number
     */
    public RepsItem(ActivityInfo activityInfo, int repNumber) {
        super(activityInfo);

        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");

        this.repNumber = repNumber;

        ExerciseSet set = activityInfo.getActivity().getSet(this.repNumber);
        // When there is no set for this rep number, the item has zero reps.
        int reps = set != null ? set.value : 0;
        this.initialReps = reps;
        this.remainingReps = reps;
    }

    @Override
    public void setFinished(boolean finished) {
        super.setFinished(finished);
        // Resets progress whether finished is set true or false.
        this.remainingReps = this.initialReps;
    }
}
