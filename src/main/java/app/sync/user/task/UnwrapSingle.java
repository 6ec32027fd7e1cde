/*
 * Identity function that casts the zipped merge result to Single so flatMap can subscribe to it.
 */
package app.sync.user.task;

import rx.Single;
import rx.functions.Func1;

public final class UnwrapSingle<T, R> implements Func1 {
    public static final UnwrapSingle INSTANCE = new UnwrapSingle();

    public UnwrapSingle() {
    }

    @Override
    public final Object call(Object single) {
        return (Single) single;
    }
}
