/*
 * Creates new Habit records for the current user, either from a chosen type, goal and set of
 * preferred days, or as the fixed default for a type. Both paths go through createHabit. It fills
 * in the user id from the injected UserProfile, the type's technical value and the current time,
 * and resets both completion markers. userDetails must be set before any habit is created.
 */
package app.habit;

import java.util.Set;

import app.ui.login.CollectionUtils;
import app.units.Timestamp;
import app.habit.model.Habit;
import app.habit.model.HabitType;
import user.profile.UserProfile;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class HabitFactory {
    public UserProfile userDetails;

    // Bits 8 and 16 of defaultMask replace the completion timestamps with their defaults.
    public static Habit createHabit(HabitFactory factory, HabitType type, float goal, Set preferredDays,
            Timestamp lastDayCompleted, Timestamp lastWeekCompleted, int defaultMask) {
        Timestamp dayCompleted;
        // The callers here pass 24, which is 8 plus 16, so both tests pass and the null timestamps
        // become time zero. Without a bit, a null timestamp would fail the non-null checks below.
        if ((defaultMask & 8) != 0) {
            dayCompleted = Timestamp.Companion.fromMillis(0L);
        } else {
            dayCompleted = lastDayCompleted;
        }
        Timestamp weekCompleted;
        if ((defaultMask & 0x10) != 0) {
            weekCompleted = Timestamp.Companion.fromMillis(0L);
        } else {
            weekCompleted = lastWeekCompleted;
        }
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(preferredDays, "preferredDays");
        Intrinsics.checkParameterIsNotNull(dayCompleted, "lastDayCompleted");
        Intrinsics.checkParameterIsNotNull(weekCompleted, "lastWeekCompleted");
        // A single timestamp fills both time positions of the new habit, so they are equal.
        Timestamp now = Timestamp.Companion.now();
        UserProfile userDetails = factory.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        long userId = userDetails.getUserId();
        String technicalValue = type.getTechnicalValue();
        return new Habit(null, null, userId, technicalValue, false, goal, preferredDays, dayCompleted,
                weekCompleted, now, now, true);
    }

    /**
     * A new version of a habit of the type with the given goal and preferred days, created now;
     * the unit follows from the type.
     */
    public final Habit create(HabitType type, float goal, Set<Habit.HabitDay> preferredDays, String unit) {
        // Mask 24 puts both completion markers at time zero, which is before any current time, so
        // a new habit's goals have not yet been reported.
        return createHabit(this, type, goal, preferredDays, null, null, 24);
    }

    /**
     * Gives a goal of 10000 for steps on every day, 20 for cardio on Monday, Wednesday and
     * Saturday, or 8 for strength on Tuesday and Thursday. Any other type throws.
     */
    public final Habit createDefaultHabit(HabitType habitType) {
        Habit habit;
        Intrinsics.checkParameterIsNotNull(habitType, "type");
        switch (habitType) {
            case STEPS: // Default steps habit
                habit = createHabit(this, HabitType.STEPS, 10000.0f, Habit.HabitDay.ALL, null, null, 24);
                break;
            case CARDIO: // Default cardio habit
                habit = createHabit(this, HabitType.CARDIO, 20.0f,
                        CollectionUtils.setOf(new Habit.HabitDay[]{
                                Habit.HabitDay.MONDAY,
                                Habit.HabitDay.WEDNESDAY,
                                Habit.HabitDay.SATURDAY
                        }), null, null, 24);
                break;
            case STRENGTH: // Default strength habit
                habit = createHabit(this, HabitType.STRENGTH, 8.0f,
                        CollectionUtils.setOf(new Habit.HabitDay[]{
                                Habit.HabitDay.TUESDAY,
                                Habit.HabitDay.THURSDAY
                        }), null, null, 24);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return habit;
    }
}
