package app.habit.calendar.data;

import app.habit.calendar.data.request.HabitCountQuery;
import app.habit.domain.model.Habit;

import java.util.List;

import t1.v.c.i;

import x2.j;

public final class HabitCountInteractor {
    /**
     * Counts the given habits by running a HabitCountQuery; the count arrives asynchronously.
     */
    public final j<Integer> countHabits(List<Habit> list) {
        i.f(list, "habits");
        return new HabitCountQuery(list).execute();
    }
}
