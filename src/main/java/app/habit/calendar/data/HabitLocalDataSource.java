/*
 * Local habit repository on BaseLocalRepository, holding a settable HabitMapper and user profile.
 */
package app.habit.calendar.data;

import app.habit.model.Habit;
import app.habit.repository.BaseLocalRepository;
import user.profile.UserProfile;

public final class HabitLocalDataSource extends BaseLocalRepository<Habit> {
    public HabitMapper mapper;
    public UserProfile userDetails;
}
