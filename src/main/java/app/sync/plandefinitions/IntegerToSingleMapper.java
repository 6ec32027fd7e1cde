/*
 * Flat-map function that returns the incoming Integer count in a scalar Single, leaving the value
 * unchanged.
 */
package app.sync.plandefinitions;

import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public final class IntegerToSingleMapper<T, R> implements Func1 {

    public static final IntegerToSingleMapper INSTANCE = new IntegerToSingleMapper<>();

    @Override
    public Object call(Object o) {
        Integer count = (Integer) o;
        return ScalarSynchronousSingle.create(count);
    }
}
