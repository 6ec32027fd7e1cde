/*
 * Runs one fixed SQL string with no selection arguments and emits the resulting cursor, which the
 * subscriber then owns and must close.
 */
package app.database.operation;

import android.database.Cursor;

import rx.SingleSubscriber;

public final class RawQueryOperation extends AsyncDatabaseOperation<Cursor> {
    public final String sqlQuery;

    public RawQueryOperation(String sqlQuery) {
        this.sqlQuery = sqlQuery;
    }

    @Override
    public Cursor performOperation() {
        // With null arguments the SQL cannot hold ? placeholders; any values must be written into
        // the text itself.
        Cursor rawQuery = this.database.rawQuery(this.sqlQuery, null);
        return rawQuery;
    }

    @Override
    public void emitResult(Cursor cursor, SingleSubscriber<? super Cursor> subscriber) {
        if (cursor.getCount() >= 0) {
            subscriber.onSuccess(cursor);
        } else {
            subscriber.onError(null);
        }
    }
}
