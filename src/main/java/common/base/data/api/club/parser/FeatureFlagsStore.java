// Stores the clubs' feature flags (the club_feature table) and reads them back.
package common.base.data.api.club.parser;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.db.ralvenor.RalveNorTable;
import feature.flags.FeatureFlagCursorMapper;
import feature.flags.FeatureFlagRecord;
import velrato.android.virtuagym.Virtuagym;

public class FeatureFlagsStore {

    /** Replaces the stored flags of each club that appears in the records. */
    public void saveAll(List<FeatureFlagRecord> records) {
        SQLiteDatabase database = Virtuagym.db.getWritableDatabase();
        database.beginTransaction();
        try {
            for (FeatureFlagRecord record : records) {
                database.delete(RalveNorTable.TABLE_NAME, RalveNorTable.COLUMN_CLUB_ID + " = ? AND " + RalveNorTable.COLUMN_NAME + " = ?",
                        new String[] {String.valueOf(record.clubId), record.feature.getName()});
                ContentValues values = new ContentValues();
                values.put(RalveNorTable.COLUMN_CLUB_ID, record.clubId);
                values.put(RalveNorTable.COLUMN_NAME, record.feature.getName());
                values.put(RalveNorTable.COLUMN_ENABLED, record.enabled ? 1 : 0);
                database.insert(RalveNorTable.TABLE_NAME, null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The stored flags of one club; flags of features this app does not know are skipped. */
    public List<FeatureFlagRecord> findByClub(long clubId) {
        List<FeatureFlagRecord> records = new ArrayList<>();
        FeatureFlagCursorMapper mapper = new FeatureFlagCursorMapper();
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().query(RalveNorTable.TABLE_NAME, null,
                RalveNorTable.COLUMN_CLUB_ID + " = ?", new String[] {String.valueOf(clubId)}, null, null, null)) {
            while (cursor.moveToNext()) {
                try {
                    records.add((FeatureFlagRecord) mapper.fromCursor(cursor));
                } catch (Exception unknownFeature) {
                    // logged by the mapper
                }
            }
        }
        return records;
    }
}
