package app.habit.model;

import app.units.Timestamp;

/**
 * One day of a habit: the habit's daily goal and the two totals the week mapper worked out for that
 * day (time-based entries first, the other entries second).
 */
public final class HabitActivity {
    public final Timestamp day;
    public final float goal;
    public final float value;
    public final float otherValue;

    public HabitActivity(Timestamp day, float goal, float value, float otherValue) {
        this.day = day;
        this.goal = goal;
        this.value = value;
        this.otherValue = otherValue;
    }

    /**
     * The day's two totals together reach the daily goal.
     */
    public boolean isGoalReached() {
        return value + otherValue >= goal;
    }
}
