// A habit goal the member can reach: a habit's daily or weekly goal.
package app.habit.goal;

import app.habit.model.HabitType;
import velrato.android.virtuagym.pro.vondelgym.R;

/** The daily and weekly goal of each habit type, with the message that congratulates on it. */
public enum HabitGoal {
    STEPS_DAY(HabitType.STEPS, false, R.string.habit_goal_steps_day),
    STEPS_WEEK(HabitType.STEPS, true, R.string.habit_goal_steps_week),
    CARDIO_DAY(HabitType.CARDIO, false, R.string.habit_goal_cardio_day),
    CARDIO_WEEK(HabitType.CARDIO, true, R.string.habit_goal_cardio_week),
    STRENGTH_DAY(HabitType.STRENGTH, false, R.string.habit_goal_strength_day),
    STRENGTH_WEEK(HabitType.STRENGTH, true, R.string.habit_goal_strength_week);

    public final HabitType habitType;
    public final boolean weekGoal;
    public final int messageResId;

    HabitGoal(HabitType habitType, boolean weekGoal, int messageResId) {
        this.habitType = habitType;
        this.weekGoal = weekGoal;
        this.messageResId = messageResId;
    }
}
