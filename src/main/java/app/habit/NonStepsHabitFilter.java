/*
 * Rx mapping that drops progress groups whose habit is of type STEPS and returns the rest as a new
 * list, in their original order.
 */
package app.habit;

import java.util.ArrayList;
import java.util.List;

import app.util.common.CommonHelpers;
import app.habit.model.HabitProgressGroup;
import app.habit.model.HabitType;
import rx.functions.Func1;

public final class NonStepsHabitFilter<T, R> implements Func1<T, R> {
    public static final NonStepsHabitFilter instance = new NonStepsHabitFilter<>();

    @Override
    public final R call(T t) {
        // The input is cast without a check, so it must be a List of HabitProgressGroup whose
        // habit fields are set.
        List<HabitProgressGroup> list = (List<HabitProgressGroup>) t;
        ArrayList result = CommonHelpers.newCheckedList(list, "habitWeeks");
        for (HabitProgressGroup group : list) {
            if (group.habit.getType() != HabitType.STEPS) {
                result.add(group);
            }
        }
        return (R) result;
    }
}
