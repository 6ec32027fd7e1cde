package app.db.misc;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;

/**
 * The miscellaneous key/value table: one text value per key, for small bits of state that have no table of their own.
 */
public final class MiscTable implements DatabaseCallback {
    public static final String TABLE_NAME = "misc";
    public static final String KEY = "misc_key";
    public static final String VALUE = "misc_value";
    public static final String MODIFIED = "modified";

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + KEY + " TEXT PRIMARY KEY, "
                + VALUE + " TEXT, "
                + MODIFIED + " INTEGER)");
    }

    /**
     * The table is created whole at the current version; no version step changes it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
