package app.ixbedor.db;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;

/**
 * The club event occurrences table: one row per dated occurrence of a club event. Start, end and modified are database timestamp values, all day 1/0; offset and length are in milliseconds.
 */
public final class IxbeDorTable implements DatabaseCallback {
    public static final String TABLE_NAME = "ixbedor";
    public static final String ROW_ID = "row_id";
    public static final String EVENT_ID = "event_id";
    public static final String OFFSET_MILLIS = "offset_millis";
    public static final String LENGTH_MILLIS = "length_millis";
    public static final String START = "start_time";
    public static final String END = "end_time";
    public static final String ALL_DAY = "all_day";
    public static final String MODIFIED = "modified";

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + ROW_ID + " INTEGER PRIMARY KEY, "
                + EVENT_ID + " TEXT NOT NULL, "
                + OFFSET_MILLIS + " INTEGER NOT NULL DEFAULT 0, "
                + LENGTH_MILLIS + " INTEGER NOT NULL DEFAULT 0, "
                + START + " INTEGER, "
                + END + " INTEGER, "
                + ALL_DAY + " INTEGER NOT NULL DEFAULT 0, "
                + MODIFIED + " INTEGER)");
        // The diary reads the range of the stored occurrences under the name club_event, with
        // the start as "start".
        database.execSQL("CREATE VIEW IF NOT EXISTS club_event AS SELECT " + ROW_ID + ", " + EVENT_ID + ", "
                + START + " AS start FROM " + TABLE_NAME);
    }

    /**
     * The table is created whole at the current version; no version step changes it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
