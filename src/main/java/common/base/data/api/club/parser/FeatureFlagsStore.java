// Stores the clubs' feature flags (the club_feature table) and reads them back.
package common.base.data.api.club.parser;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.settings.App;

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
                database.delete(RalveNorTable.TABLE_NAME, RalveNorTable.COLUMN_CLUB_ID + " = ?",
                        new String[] {String.valueOf(record.clubId)});
            }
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

    /**
     * Keeps the names of the features that any of the member's clubs turns on (the set
     * "club_features_enabled_by_any_club" that the syncs and RalveNorFlags read).
     */
    public void saveEnabledByAnyClub(List<FeatureFlagRecord> records) {
        Set<String> names = new HashSet<>();
        for (FeatureFlagRecord record : records) {
            if (record.enabled) {
                names.add(record.feature.getName());
            }
        }
        App.settings.preferences.edit().putStringSet("club_features_enabled_by_any_club", names).apply();
    }

    /** Puts the club's stored switches into the settings as "feature.<name>": those of the primary club, which the feature checks read. */
    public void applyToSettings(long clubId) {
        SharedPreferences.Editor editor = App.settings.preferences.edit();
        // A switch the club no longer has is dropped, so its feature check falls back to its default.
        for (String key : App.settings.preferences.getAll().keySet()) {
            if (key.startsWith("feature.")) {
                editor.remove(key);
            }
        }
        for (FeatureFlagRecord record : findByClub(clubId)) {
            editor.putBoolean("feature." + record.feature.getName(), record.enabled);
        }
        editor.apply();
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
