package coach.client.removal;

import x2.t.g;

/**
 * Maps the database result to success.
 */
public final class UnlinkSuccessMapper<T, R> implements g<T, R> {
    public static final UnlinkSuccessMapper INSTANCE = new UnlinkSuccessMapper<>();

    @Override
    public Object call(Object o) {
        // The row count is discarded; success only means the delete finished without error.
        Integer num = (Integer) o;
        return (Boolean) true;
    }
}
