package app.ixbedor.db.attendee;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;

/**
 * The club event attendees table (coaching builds): one row per member on the attendee list of one event occurrence; attended 1/0.
 */
public final class IxbeDorAttendeeTable implements DatabaseCallback {
    public static final String TABLE_NAME = "ixbedor_attendee";
    public static final String _ID = "_id";
    public static final String EVENT_ID = "event_id";
    public static final String ROW_ID = "row_id";
    public static final String USER_ID = "user_id";
    public static final String NAME = "name";
    public static final String AVATAR = "avatar";
    public static final String ATTENDED = "attended";
    public static final String MODIFIED = "modified";

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + EVENT_ID + " TEXT NOT NULL, "
                + ROW_ID + " INTEGER, "
                + USER_ID + " INTEGER, "
                + NAME + " TEXT, "
                + AVATAR + " TEXT, "
                + ATTENDED + " INTEGER NOT NULL DEFAULT 0, "
                + MODIFIED + " INTEGER)");
    }

    /**
     * The table is created whole at the current version; no version step changes it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
