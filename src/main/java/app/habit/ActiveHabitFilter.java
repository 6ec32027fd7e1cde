/*
 * Rx mapping that takes a list of habits and returns a new list holding only the enabled ones, in
 * their original order. The single shared instance is used to filter the week's habits before
 * activities are loaded.
 */
package app.habit;

import java.util.ArrayList;
import java.util.List;

import app.util.common.CommonHelpers;
import app.habit.model.Habit;
import rx.functions.Func1;

public final class ActiveHabitFilter<T, R> implements Func1<T, R> {
    public static final ActiveHabitFilter instance = new ActiveHabitFilter<>();

    @Override
    public final R call(T t) {
        // The input is cast without a check, so it must be a List of Habit.
        List<Habit> list = (List<Habit>) t;
        ArrayList result = CommonHelpers.newCheckedList(list, "habits");
        for (Habit h : list) {
            if (h.enabled) {
                result.add(h);
            }
        }
        return (R) result;
    }
}
