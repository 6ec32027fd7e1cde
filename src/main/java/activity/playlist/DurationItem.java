package activity.playlist;

import app.activity.detail.ActivityInfo;
import app.format.Duration;

import kotlin.jvm.internal.Intrinsics;

/**
 * A duration item that is displayed as a countdown.
 */
public class DurationItem extends PlaylistItem {

    public Duration initialDuration;
    public Duration remainingDuration;

    // MARK: - Initializers

    /**
     * Creates a new duration item.
     *
     * @param activityInfo populated {@link #activity} field
     */
    public DurationItem(ActivityInfo activityInfo) {
        super(activityInfo);

        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");

        // Both fields start as the same Duration object; later progress replaces remainingDuration
        // instead of changing that object.
        this.initialDuration = activityInfo.getActivity().duration;
        this.remainingDuration = this.initialDuration;
    }

    @Override
    public void setFinished(boolean finished) {
        super.setFinished(finished);
        // Resets progress whether finished is set true or false.
        this.remainingDuration = this.initialDuration;
    }
}
