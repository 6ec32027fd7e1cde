package app.ixbedor.db;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;

/**
 * The club event schedule table: the repeat rule of each club event (its first start, end and repeat pattern), from which the occurrences are made.
 */
public final class IxbeDorScheduleTable implements DatabaseCallback {
    public static final String TABLE_NAME = "clubeventschedule";
    public static final String EVENT_ID = "event_id";
    public static final String START = "start_time";
    public static final String END = "end_time";
    public static final String RECURRENCE = "recurrence";
    public static final String MODIFIED = "modified";

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + EVENT_ID + " TEXT PRIMARY KEY, "
                + START + " INTEGER, "
                + END + " INTEGER, "
                + RECURRENCE + " TEXT, "
                + MODIFIED + " INTEGER)");
    }

    /**
     * The table is created whole at the current version; no version step changes it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
