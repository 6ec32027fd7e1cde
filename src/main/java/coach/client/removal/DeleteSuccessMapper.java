/*
 * Maps the Integer emitted by a database delete to true whatever the count, so even 0 rows reads
 * as success.
 */
package coach.client.removal;

import rx.functions.Func1;

/**
 * Maps the database's result to success.
 */
public final class DeleteSuccessMapper<T, R> implements Func1<T, R> {
    public static final DeleteSuccessMapper INSTANCE = new DeleteSuccessMapper<>();

    @Override
    public Object call(Object o) {
        Integer num = (Integer) o;
        return (Boolean) true;
    }
}
