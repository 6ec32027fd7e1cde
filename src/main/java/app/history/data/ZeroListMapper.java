/*
 * Replaces any emitted value with 0 after ActivityListMapper maps the activities.
 */
package app.history.data;

import rx.functions.Func1;

public final class ZeroListMapper<T, R> implements Func1<T, R> {
    public static final ZeroListMapper INSTANCE = new ZeroListMapper<>();

    @Override
    public Object call(Object o) {
        return 0;
    }
}
