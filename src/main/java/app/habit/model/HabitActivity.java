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

    public Timestamp getDate() {
        return day;
    }

    /** The day's goal is reached (the overview's day check). */
    public boolean isCompleted() {
        return isGoalReached();
    }

    /** The first total as a percentage of the goal, at most 100 (the overview's day ring). */
    public float getProgress() {
        return Math.min(100f, value / goal * 100f);
    }

    /** Both totals as a percentage of the goal, at most 100 (the ring behind the progress). */
    public float getCommitment() {
        return Math.min(100f, (value + otherValue) / goal * 100f);
    }
}
