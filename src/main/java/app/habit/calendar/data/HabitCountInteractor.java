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
}
