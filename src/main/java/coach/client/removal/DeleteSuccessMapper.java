package coach.client.removal;

import x2.t.g;

/**
 * Maps the database's result to success.
 */
public final class DeleteSuccessMapper<T, R> implements g<T, R> {
    public static final DeleteSuccessMapper INSTANCE = new DeleteSuccessMapper<>();

    @Override
    public Object call(Object o) {
        // The deleted row count is ignored, so zero removed rows still counts as success.
        Integer num = (Integer) o;
        return (Boolean) true;
    }
}
