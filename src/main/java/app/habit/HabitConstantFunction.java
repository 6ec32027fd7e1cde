/*
 * Rx mapping that ignores its input and always returns the habit given to its constructor.
 */
package app.habit;

import app.habit.model.Habit;
import rx.functions.Func1;

public final class HabitConstantFunction<T, R> implements Func1<T, R> {
    public final Habit habit;

    @Override
    public R call(T t) {
        return (R) habit;
    }

    public HabitConstantFunction(Habit habit) {
        this.habit = habit;
    }
}
