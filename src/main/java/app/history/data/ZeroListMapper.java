package app.history.data;

import x2.t.g;

/**
 * Maps any input to the integer 0, discarding the mapped list.
 */
public final class ZeroListMapper<T, R> implements g<T, R> {
    public static final ZeroListMapper INSTANCE = new ZeroListMapper<>();

    @Override
    public Object call(Object o) {
        return 0;
    }
}
