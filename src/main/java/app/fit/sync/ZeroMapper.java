/*
 * Maps any input to the integer 0, through the shared INSTANCE.
 */
package app.fit.sync;

public final class ZeroMapper<T, R> implements rx.functions.Func1<T, R> {
    public static final ZeroMapper INSTANCE = new ZeroMapper<>();

    @Override
    public Object call(Object o) {
        return 0;
    }
}
