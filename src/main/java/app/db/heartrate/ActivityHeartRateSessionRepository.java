/*
 * Reads heart-rate session rows with a raw SQL query and maps each row to a HeartRateActivity with
 * HeartRateCursorMapper. getJoinCondition supplies the clause that ties sessions to activity rows
 * in such queries. The mapper is a shared field, so the JSON parser that fetchSessions sets on it
 * stays there for later calls.
 */
package app.db.heartrate;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.actinst.schema.ActInstTable;
import app.heartrate.data.HeartRateActivity;
import app.heartrate.data.HeartRateCursorMapper;
import app.heartrate.data.HeartRateJsonParser;
import app.model.sql.SqlQueryBuilder;
import rx.Single;
import velrato.android.virtuagym.Virtuagym;

/** Reads the heart rate sessions of the user's activities (the activity_heart_rate_session table). */
public class ActivityHeartRateSessionRepository {

    public HeartRateCursorMapper mapper = new HeartRateCursorMapper();

    /** Links a session to its activity by the activity's local id. */
    public String getJoinCondition() {
        // Both columns are qualified by table name, so the clause stays unambiguous when the query
        // selects from both tables.
        return HeartRateSessionTable.tableName + "." + HeartRateSessionTable.localIdColumn + " = "
                + ActInstTable.tableName + "." + ActInstTable.idColumn;
    }

    /** The sessions the query selects, read on subscription. */
    public Single<List<HeartRateActivity>> fetchSessions(final SqlQueryBuilder.Query query) {
        return Single.fromCallable(new Callable<List<HeartRateActivity>>() {
            @Override
            public List<HeartRateActivity> call() {
                // The mapper needs a JSON parser before it reads rows. One is created only when
                // missing, so a parser set from outside is kept.
                if (mapper.heartRateJsonParser == null) {
                    mapper.heartRateJsonParser = new HeartRateJsonParser();
                }
                List<HeartRateActivity> sessions = new ArrayList<>();
                // The query runs on the subscribing thread, not when fetchSessions is called.
                // query.args must supply one value per placeholder in query.sql.
                Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery(query.sql, query.args);
                try {
                    while (cursor.moveToNext()) {
                        sessions.add(mapper.fromCursor(cursor));
                    }
                } finally {
                    // The finally closes the cursor even when the mapper throws, and the Single
                    // then fails with that error.
                    cursor.close();
                }
                return sessions;
            }
        });
    }
}
