/*
 * Flat-map function that returns an Integer count unchanged in Single.just, used after each
 * activity save.
 */
package app.activity.sync;

import rx.functions.Func1;
import rx.Single;

public final class ForceCountMapper<T, R> implements Func1 {

    public static final ForceCountMapper INSTANCE = new ForceCountMapper<>();

    @Override
    public Object call(Object o) {
        Integer count = (Integer) o;
        return Single.just(count);
    }
}
