package user.profile.model.workout;

import java.util.List;

import app.activity.mapping.Activity2;

/**
 * One workout of a plan: a day of the plan definition, with its name and its activities. The
 * workout scheduling screen lists these and schedules each chosen one on the selected week days;
 * the scheduling code imports the class under this name.
 */
public final class UserProfile {
    /** The day's place in the plan (0 for the first day). */
    public final int dayIndex;
    public final String name;
    public final List<Activity2> activities;

    public UserProfile(int dayIndex, String name, List<Activity2> activities) {
        this.dayIndex = dayIndex;
        this.name = name;
        this.activities = activities;
    }
}
