package k.a.d.d.b.l.goal;

import android.content.res.Resources;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The goals every user can pick when the club has no goals of its own: each has a fixed id (the
 * value the plan table's goal column and the intake's selected goal hold), a technical key and a
 * string resource for its name. Each gets a workout collection of its own. They are the six goal kinds
 * the pro intake draws a picture for (GoalType).
 */
public enum DefaultGoal {
    LOSE_WEIGHT(1L, "lose_weight", R.string.goal_lose_weight),
    BUILD_MUSCLE(2L, "build_muscle", R.string.goal_build_muscle),
    GET_FIT(3L, "get_fit", R.string.goal_get_fit),
    IMPROVE_ENDURANCE(4L, "improve_endurance", R.string.goal_improve_endurance),
    WELL_BEING(5L, "well_being", R.string.goal_well_being),
    REHAB(6L, "rehab", R.string.goal_rehab);

    public final long id;
    public final String key;
    public final int nameResId;

    DefaultGoal(long id, String key, int nameResId) {
        this.id = id;
        this.key = key;
        this.nameResId = nameResId;
    }

    /** The goal with its name in the resources' language. */
    public final Goal toGoal(Resources resources) {
        return new Goal(id, key, resources.getString(nameResId), Boolean.TRUE);
    }
}
