package app.history.data;

import x2.t.g;

/**
 * Maps any input to the integer 0, discarding the result.
 */
public final class ZeroIntegerMapper<T, R> implements g<T, R> {
    public static final ZeroIntegerMapper INSTANCE = new ZeroIntegerMapper<>();

    @Override
    public Object call(Object o) {
        return 0;
    }
}
