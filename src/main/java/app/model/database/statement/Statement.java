// One write to the app's database (an insert, update or delete) that runs in a transaction when subscribed.
package app.model.database.statement;

import android.database.sqlite.SQLiteDatabase;

import app.common.core.structure.data.db.SchemaBase;
import rx.Single;
import velrato.android.virtuagym.Virtuagym;

public abstract class Statement extends SchemaBase {

    /** The database the statement writes to; set when it runs. */
    public SQLiteDatabase database;

    /** Writes and returns the number of rows written. */
    public abstract int execute();

    /** Runs the statement in one transaction on subscription and emits the number of rows written. */
    public Single<Integer> toObservable() {
        return Single.fromCallable(() -> {
            database = Virtuagym.db.getWritableDatabase();
            database.beginTransaction();
            try {
                int count = execute();
                database.setTransactionSuccessful();
                return count;
            } finally {
                database.endTransaction();
            }
        });
    }
}
