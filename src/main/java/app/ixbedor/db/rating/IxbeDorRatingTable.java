package app.ixbedor.db.rating;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;

/**
 * The club event ratings table (coaching builds): one row per rating a member gave one event occurrence.
 */
public final class IxbeDorRatingTable implements DatabaseCallback {
    public static final String TABLE_NAME = "ixbedor_rating";
    public static final String _ID = "_id";
    public static final String EVENT_ID = "event_id";
    public static final String ROW_ID = "row_id";
    public static final String USER_ID = "user_id";
    public static final String RATING = "rating";
    public static final String COMMENT = "comment";
    public static final String MODIFIED = "modified";
    public static final String DIRTY = "dirty";

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + EVENT_ID + " TEXT NOT NULL, "
                + ROW_ID + " INTEGER, "
                + USER_ID + " INTEGER, "
                + RATING + " INTEGER, "
                + COMMENT + " TEXT, "
                + MODIFIED + " INTEGER, "
                + DIRTY + " INTEGER NOT NULL DEFAULT 0)");
    }

    /**
     * The table is created whole at the current version; no version step changes it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
