// Writes a list of items to the app's database, one row step per item, in one transaction.
package app.android.common.core.data.db.operation;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import rx.Single;
import velrato.android.virtuagym.Virtuagym;

/**
 * A write of many items: a subclass writes one item ({@link #write}); {@link #run} writes them all
 * in one transaction and counts the rows written.
 */
public abstract class ListWriteOperation extends DbOperation {

    public final List<?> items;

    public ListWriteOperation(List<?> items) {
        this.items = items;
    }

    /** Writes one item; returns the number of rows written (0 or 1). */
    public abstract int write(Object item);

    @Override
    public int run() {
        SQLiteDatabase db = database;
        int written = 0;
        db.beginTransaction();
        try {
            for (Object item : items) {
                written += write(item);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return written;
    }

    /**
     * Runs the write on the app's writable database when subscribed; emits the number of rows
     * written.
     */
    public Single<Integer> execute() {
        return Single.fromCallable(() -> {
            database = Virtuagym.db.getWritableDatabase();
            return run();
        });
    }
}
