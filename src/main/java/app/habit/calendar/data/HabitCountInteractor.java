package app.habit.calendar.data;

import app.habit.calendar.data.operation.HabitReplaceOperation;
import app.habit.model.Habit;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class HabitCountInteractor {
    /**
     * Counts the given habits by running a HabitCountQuery; the count arrives asynchronously.
     */
    public final Single<Integer> countHabits(List<Habit> list) {
        Intrinsics.checkParameterIsNotNull(list, "habits");
        return new HabitReplaceOperation(list).execute();
    }

    /** Stores the habits in place of their stored copies; emits how many were stored. */
    public final Single<Integer> replace(List<Habit> habits) {
        Intrinsics.checkParameterIsNotNull(habits, "habits");
        return new HabitReplaceOperation(habits).execute();
    }
}
