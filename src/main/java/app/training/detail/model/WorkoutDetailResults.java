package app.training.detail.model;

/** What the workout detail found when it loaded. */
public final class WorkoutDetailResults {

    private WorkoutDetailResults() {
    }

    /**
     * Whether the workout can start at once: its calories are reckoned from the member's body
     * weight, so without a known weight the member is asked for it first.
     */
    public static final class Result {
        public final boolean success;

        public Result(boolean success) {
            this.success = success;
        }
    }
}
