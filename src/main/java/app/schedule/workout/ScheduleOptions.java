package app.schedule.workout;

import java.util.List;
import java.util.Set;

import app.units.Timestamp;
import user.profile.model.workout.UserProfile;

/**
 * What the workout scheduling screen hands to its presenter: the period, the week days
 * (Calendar.DAY_OF_WEEK values) and the plan's workouts to schedule on them.
 */
public final class ScheduleOptions {
    public final Timestamp startDate;
    public final Timestamp endDate;
    public final Set<Integer> selectedDays;
    public final List<UserProfile> workouts;

    public ScheduleOptions(Timestamp startDate, Timestamp endDate, Set<Integer> selectedDays, List<UserProfile> workouts) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.selectedDays = selectedDays;
        this.workouts = workouts;
    }
}
