package app.habit.calendar.data;

public final class IntToLongMapper<T, R> implements x2.t.g<T, R> {
    public static final IntToLongMapper INSTANCE = new IntToLongMapper();

    @Override
    public Object call(Object obj) {
        // Widens the Integer without any rounding; a null input throws NullPointerException.
        return Long.valueOf((long) ((Integer) obj).intValue());
    }
}
