package app.database.operation;

import android.database.Cursor;

import app.model.sql.SqlQueryBuilder.Query;

import rx.SingleSubscriber;

/**
 * Runs the SQL text held in the Query object's query field, with the query's selection arguments.
 */
public final class ClubNameQuery extends AsyncDatabaseOperation<Cursor> {
    public final Query sqlQuery;

    public ClubNameQuery(Query sqlQuery) {
        this.sqlQuery = sqlQuery;
    }

    /** The query run as a single of its cursor (as execute(); the scheduling code calls it so). */
    public final rx.Single<Cursor> toSelectOperation() {
        return execute();
    }

    @Override
    public Cursor performOperation() {
        Cursor rawQuery = this.database.rawQuery(this.sqlQuery.query, this.sqlQuery.args);
        return rawQuery;
    }

    @Override
    public void emitResult(Cursor cursor, SingleSubscriber<? super Cursor> subscriber) {
        // The open cursor is handed to the subscriber, which then owns it and must close it.
        if (cursor.getCount() >= 0) {
            subscriber.onSuccess(cursor);
        } else {
            subscriber.onError(null);
        }
    }
}
