/*
 * Flat-map function that returns the incoming Integer count unchanged, wrapped in Single.just.
 */
package app.activity.sync;

import rx.functions.Func1;
import rx.Single;

public final class DeleteCountMapper<T, R> implements Func1 {

    public static final DeleteCountMapper INSTANCE = new DeleteCountMapper<>();

    @Override
    public Object call(Object o) {
        Integer count = (Integer) o;
        return Single.just(count);
    }
}
