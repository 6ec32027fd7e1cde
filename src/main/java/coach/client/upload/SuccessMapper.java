/*
 * Emits true for any Integer from the database update, so the upload stream ends in a Boolean
 * success.
 */
package coach.client.upload;

import rx.functions.Func1;

/**
 * Maps the database result to success.
 */
public final class SuccessMapper<T, R> implements Func1<T, R> {
    public static final SuccessMapper INSTANCE = new SuccessMapper<>();

    @Override
    public Object call(Object o) {
        Integer num = (Integer) o;
        return (Boolean) true;
    }
}
