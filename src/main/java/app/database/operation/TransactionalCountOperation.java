/*
 * Computes an integer inside a database transaction and emits it as a success.
 */
package app.database.operation;

import rx.SingleSubscriber;

public abstract class TransactionalCountOperation extends AsyncDatabaseOperation<Integer> {
    public abstract int computeCount();

    @Override
    public Integer performOperation() {
        this.database.beginTransaction();
        try {
            int computeCount = computeCount();
            // Reached only when computeCount returns normally; if it throws, endTransaction rolls
            // back and the exception propagates.
            this.database.setTransactionSuccessful();
            return Integer.valueOf(computeCount);
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void emitResult(Integer num, SingleSubscriber<? super Integer> subscriber) {
        int intValue = num.intValue();
        subscriber.onSuccess(Integer.valueOf(intValue));
    }
}
