package coach.client.upload;

import x2.t.g;

/**
 * Maps the database result to success.
 */
public final class SuccessMapper<T, R> implements g<T, R> {
    public static final SuccessMapper INSTANCE = new SuccessMapper<>();

    @Override
    public Object call(Object o) {
        // The updated row count is ignored, so success does not depend on how many rows changed.
        Integer num = (Integer) o;
        return (Boolean) true;
    }
}
