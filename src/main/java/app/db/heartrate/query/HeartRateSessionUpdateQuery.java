/*
 * On subscription, rewrites each session's local id, remote id and serialized readings into its
 * stored row, found by the session's own id. The emitted count is the sum of the rows each update
 * changed.
 */
package app.db.heartrate.query;

import android.content.ContentValues;

import java.util.List;
import java.util.concurrent.Callable;

import app.db.heartrate.HeartRateSessionTable;
import app.heartrate.data.HeartRateActivity;
import app.heartrate.data.HeartRateJsonParser;
import rx.Single;
import velrato.android.virtuagym.Virtuagym;

/** Stores each session's readings and activity ids as they are now; emits how many rows changed. */
public final class HeartRateSessionUpdateQuery {

    public final List<HeartRateActivity> sessions;

    public HeartRateSessionUpdateQuery(List<HeartRateActivity> sessions) {
        this.sessions = sessions;
    }

    public Single<Integer> execute() {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                int count = 0;
                // One parser serves the whole list, turning each readings list into the text
                // stored in the values column.
                HeartRateJsonParser parser = new HeartRateJsonParser();
                for (HeartRateActivity session : sessions) {
                    // A fresh ContentValues per session keeps one session's fields from carrying
                    // over into the next row's update.
                    ContentValues values = new ContentValues();
                    values.put(HeartRateSessionTable.localIdColumn, session.localId);
                    values.put(HeartRateSessionTable.remoteIdColumn, session.remoteId);
                    values.put(HeartRateSessionTable.valuesColumn, parser.serialize(session.heartRateValues));
                    // The written ids are the session's fields as they are now, so a remote id set
                    // since the row was read gets stored.
                    count += Virtuagym.db.getWritableDatabase().update(HeartRateSessionTable.tableName, values,
                            HeartRateSessionTable.idColumn + " = ?", new String[]{String.valueOf(session.id)});
                }
                // Example: for sessions with ids 4 and 9 where only row 4 exists, the count is 1.
                return count;
            }
        });
    }
}
