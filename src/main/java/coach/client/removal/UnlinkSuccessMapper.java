/*
 * Emits true for any Integer it gets, including 0, so a delete-count stream ends as a Boolean
 * success.
 */
package coach.client.removal;

import rx.functions.Func1;

/**
 * Maps the database result to success.
 */
public final class UnlinkSuccessMapper<T, R> implements Func1<T, R> {
    public static final UnlinkSuccessMapper INSTANCE = new UnlinkSuccessMapper<>();

    @Override
    public Object call(Object o) {
        Integer num = (Integer) o;
        return (Boolean) true;
    }
}
