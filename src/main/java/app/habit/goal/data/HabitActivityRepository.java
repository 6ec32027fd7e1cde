// Where the habit week reads the user's logged activities from.
package app.habit.goal.data;

import user.profile.UserProfile;

/**
 * The logged activities of the user (HabitActivityLoader queries them for a week) and the mapper of
 * their rows.
 */
public final class HabitActivityRepository {
    public UserProfile userDetails;
    public HabitActivityMapper mapper;
}
