/*
 * Sort key that gives a habit's HabitType ordinal, so sorting with it follows the declaration
 * order of HabitType. It is used with KeyComparator when ordering the week's habits.
 */
package app.habit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.habit.model.Habit;

public final class HabitTypeKeySelector extends Lambda<Integer> implements Function1<Habit, Integer> {
    public static final HabitTypeKeySelector INSTANCE = new HabitTypeKeySelector();

    @Override
    public final Integer invoke(Habit habit) {
        Intrinsics.checkParameterIsNotNull(habit, "settingsItem");
        return habit.getType().ordinal();
    }

    public HabitTypeKeySelector() {
        // The 1 passed to Lambda is the function's arity, matching its single Habit argument.
        super(1);
    }
}
