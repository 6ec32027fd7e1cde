/*
 * Widens each Integer emission to a Long; a null emission fails at unboxing with a
 * NullPointerException.
 */
package app.habit.calendar.data;

public final class IntToLongMapper<T, R> implements rx.functions.Func1<T, R> {
    public static final IntToLongMapper INSTANCE = new IntToLongMapper();

    @Override
    public Object call(Object value) {
        return Long.valueOf(((Integer) value).intValue());
    }
}
