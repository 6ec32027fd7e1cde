package app.sync.user.task;

import x2.j;
import x2.t.g;

/**
 * Passes the zipped Single through so the inner Single from the merger is flattened into the
 * chain.
 */
public final class UnwrapSingle<T, R> implements g {
    public static final UnwrapSingle INSTANCE = new UnwrapSingle();

    public UnwrapSingle() {
    }

    @Override
    public final Object call(Object single) {
        return (j) single;
    }
}
