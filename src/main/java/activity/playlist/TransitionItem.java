package activity.playlist;

import kotlin.jvm.internal.Intrinsics;

/**
 * An item that is show between {@link DurationItem} and {@link RepsItem}.
 */
public final class TransitionItem extends PlaylistItem {

    /**
     * The initial number of remaining seconds for the transition.
     */
    public int initialSeconds;

    /**
     * The number of remaining seconds for the transition.
     */
    public int remainingSeconds;

    /**
     * The previous item.
     */
    public final PlaylistItem previous;

    /**
     * The next item that will be played once the transition completes.
     */
    public final PlaylistItem next;

    // MARK: - Initializers

    /**
     * @param previous the previous item
     * @param next     the next item
     */
    public TransitionItem(PlaylistItem previous, PlaylistItem next) {
        // The transition is labelled with the next item's activity, so announcements name what
        // comes next.
        super(next.activity);

        Intrinsics.checkParameterIsNotNull(previous, "previous");
        Intrinsics.checkParameterIsNotNull(next, "next");

        this.previous = previous;
        this.next = next;

        int totalSeconds = 0;
        if (previous instanceof DurationItem) {
            // For a duration item, its own rest period takes priority; hasRestPeriod must mean
            // restPeriod is non-null, otherwise this throws.
            if (previous.activity.getActivity().hasRestPeriod()) {
                Integer duration = previous.activity.getActivity().restAfterExercise;
                if (duration == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                totalSeconds = duration;
            } else {
                // If the activity definition specifies a rest period, use it. Otherwise default to 30 seconds.
                boolean hasSpecificInterval = (Boolean) previous.activity.activityDefinition.hasDefaultRestPeriod.getValue();
                totalSeconds = 30;
                if (hasSpecificInterval) {
                    totalSeconds = previous.activity.activityDefinition.defaultRestPeriod;
                }
            }
        } else if (previous instanceof RepsItem) {
            // For a reps item, the rest length depends on its rep number.
            totalSeconds = previous.activity.getDuration(((RepsItem) previous).repNumber);
        }

        // Any other previous type gives a zero-length transition.
        this.initialSeconds = totalSeconds;
        this.remainingSeconds = totalSeconds;
    }

    @Override
    public void setFinished(boolean finished) {
        super.setFinished(finished);
        // Resets the countdown whether finished is set true or false.
        this.remainingSeconds = this.initialSeconds;
    }
}
