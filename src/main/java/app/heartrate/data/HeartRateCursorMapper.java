/*
 * Maps a heart rate session row to a HeartRateActivity, parsing the values column with
 * HeartRateJsonParser, and turns stored values into chart entries. heartRateJsonParser must be set
 * before fromCursor runs.
 */
package app.heartrate.data;

import android.database.Cursor;

import velrato.android.common.structure.data.db.InvalidCursorException;

import java.util.ArrayList;
import java.util.List;

import app.db.heartrate.HeartRateSessionTable;
import app.model.CursorMapper;
import app.util.CommonUtils;
import syvevio.timeframe.Entry;

public final class HeartRateCursorMapper implements CursorMapper<HeartRateActivity> {
    public HeartRateJsonParser heartRateJsonParser;

    @Override
    public HeartRateActivity fromCursor(Cursor cursor) {
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, and the
            // catch below rethrows it as InvalidCursorException.
            String heartRateJson = cursor.getString(cursor.getColumnIndexOrThrow(HeartRateSessionTable.valuesColumn));
            List<HeartRateValue> heartRateValues = heartRateJsonParser.parses(heartRateJson);
            // getLong returns a primitive long that is boxed here, so this mapper never produces
            // null ids.
            Long id = cursor.getLong(cursor.getColumnIndexOrThrow(HeartRateSessionTable.idColumn));
            Long localId = cursor.getLong(cursor.getColumnIndexOrThrow(HeartRateSessionTable.localIdColumn));
            Long remoteId = cursor.getLong(cursor.getColumnIndexOrThrow(HeartRateSessionTable.remoteIdColumn));
            boolean dirty = CommonUtils.getCursorBoolean(cursor, HeartRateSessionTable.dirtyColumn);
            return new HeartRateActivity(id, localId, remoteId, heartRateValues, dirty);
        } catch (IllegalArgumentException e) {
            throw HeartRateCursorMapper.<RuntimeException>sneakyThrow(new InvalidCursorException(e));
        }
    }

    public final List<Entry> toHeartRateEntries(List<HeartRateValue> heartRates) {
        List<Entry> entries = new ArrayList<>();
        for (HeartRateValue heartRate : heartRates) {
            // Adds one Entry per value, in list order.
            entries.add(new Entry(heartRate.value, heartRate.timestamp));
        }
        return entries;
    }

    // Throws the given throwable without it having to be declared by the caller.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call and the cast is erased, so the original
        // exception leaves unchanged and no throws clause is needed.
        throw (T) thrown;
    }
}
