/*
 * Turns the Integer from a local delete into true regardless of its value, so a delete of 0 rows
 * still counts as success.
 */
package coach.client.removal;

import rx.functions.Func1;

/**
 * Maps the database result to success.
 */
public final class LocalDeleteSuccessMapper<T, R> implements Func1<T, R> {
    public static final LocalDeleteSuccessMapper INSTANCE = new LocalDeleteSuccessMapper<>();

    @Override
    public Object call(Object o) {
        Integer num = (Integer) o;
        return (Boolean) true;
    }
}
