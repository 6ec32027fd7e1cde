/*
 * Applies one shared set of column values to existing session rows, matched by each session's id,
 * with one UPDATE per session. The changed-row counts are summed, and no row is inserted.
 */
package app.db.heartrate.query;

import android.content.ContentValues;

import java.util.List;
import java.util.concurrent.Callable;

import app.db.heartrate.HeartRateSessionTable;
import app.heartrate.data.HeartRateActivity;
import rx.Single;
import velrato.android.virtuagym.Virtuagym;

/** Writes the values to the stored row of each session (by its id); emits how many rows changed. */
public final class HeartRateSessionInsertQuery {

    public final List<HeartRateActivity> sessions;
    /**
     * The same values object is written to every matched row, so all of them end with equal values
     * in those columns.
     */
    public final ContentValues values;

    public HeartRateSessionInsertQuery(List<HeartRateActivity> sessions, ContentValues values) {
        this.sessions = sessions;
        this.values = values;
    }

    public Single<Integer> execute() {
        // Nothing is written until the Single is subscribed, and each subscription runs the
        // updates again.
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                int count = 0;
                for (HeartRateActivity session : sessions) {
                    // A session whose id matches no row adds 0. Example: three sessions with one
                    // already deleted emit 2.
                    count += Virtuagym.db.getWritableDatabase().update(HeartRateSessionTable.tableName, values,
                            HeartRateSessionTable.idColumn + " = ?", new String[]{String.valueOf(session.id)});
                }
                return count;
            }
        });
    }
}
