package app.habit.model;

import java.util.List;

/**
 * A habit with its seven days of one week, in calendar order from the week's first day.
 */
public final class HabitProgressGroup {
    public final Habit habit;
    public final List<HabitActivity> activities;

    public HabitProgressGroup(Habit habit, List<HabitActivity> activities) {
        this.habit = habit;
        this.activities = activities;
    }

    /**
     * The week's goal is reached when the daily goal was reached on at least as many days as the
     * habit has preferred days.
     */
    public boolean isWeekGoalReached() {
        int reachedDays = 0;
        for (HabitActivity activity : activities) {
            if (activity.isGoalReached()) {
                reachedDays++;
            }
        }
        return reachedDays >= habit.preferredDays.size();
    }
}
