/*
 * Wraps an incoming Integer in a single-item rx Single. The shared INSTANCE_ZERO and INSTANCE_ONE
 * behave the same, and any other kind makes call throw a NullPointerException.
 */
package unnamed;

import rx.functions.Func1;

public final class IntegerToObservableFunc<T, R> implements Func1 {
    public static final IntegerToObservableFunc INSTANCE_ZERO = new IntegerToObservableFunc<>(0);
    public static final IntegerToObservableFunc INSTANCE_ONE = new IntegerToObservableFunc<>(1);
    public final int kind;

    public IntegerToObservableFunc(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // A non-Integer argument fails this cast with ClassCastException.
                Integer integer = (Integer) obj;
                return rx.Single.just(integer);
            }
            throw null;
        }
        Integer integer = (Integer) obj;
        return rx.Single.just(integer);
    }
}
