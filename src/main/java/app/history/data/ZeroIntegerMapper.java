/*
 * Stateless mapper that discards its input and returns 0; one shared INSTANCE serves all callers.
 */
package app.history.data;

import rx.functions.Func1;

public final class ZeroIntegerMapper<T, R> implements Func1<T, R> {
    public static final ZeroIntegerMapper INSTANCE = new ZeroIntegerMapper<>();

    @Override
    public Object call(Object o) {
        return 0;
    }
}
