/*
 * Holds the habit table's column names and the statements that build it: onCreate creates the
 * table and an index on the user id column, and onUpgrade reruns onCreate for every version. Both
 * statements use IF NOT EXISTS, so calling them on a database that already has the table leaves
 * its columns and rows as they are.
 */
package app.habit.calendar.data;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;

/**
 * The habit table: one row per saved version of a user's habit. Times are epoch milliseconds,
 * booleans 1/0, preferred days a comma-separated list of day values.
 */
public final class HabitCalendarTable implements DatabaseCallback {
    public static final String TABLE_NAME = "habit";
    public static final String ID = "_id";
    public static final String REMOTE_ID = "remote_id";
    public static final String USER_ID = "user_id";
    public static final String TYPE = "type";
    public static final String ENABLED = "enabled";
    public static final String DAILY_GOAL = "daily_goal";
    public static final String PREFERRED_DAYS = "preferred_days";
    public static final String LAST_DAY_COMPLETED = "last_day_completed";
    public static final String LAST_WEEK_COMPLETED = "last_week_completed";
    public static final String CREATED = "created";
    public static final String MODIFIED = "modified";
    public static final String DIRTY = "dirty";

    @Override
    public void onCreate(SQLiteDatabase database) {
        // User id, type, daily goal, created and modified are NOT NULL without a default, so every
        // insert must set them or SQLite rejects the row; remote id may stay null for a habit that
        // was never synced.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + REMOTE_ID + " TEXT, "
                + USER_ID + " INTEGER NOT NULL, "
                + TYPE + " TEXT NOT NULL, "
                + ENABLED + " INTEGER NOT NULL DEFAULT 0, "
                + DAILY_GOAL + " REAL NOT NULL, "
                + PREFERRED_DAYS + " TEXT NOT NULL DEFAULT '', "
                + LAST_DAY_COMPLETED + " INTEGER NOT NULL DEFAULT 0, "
                + LAST_WEEK_COMPLETED + " INTEGER NOT NULL DEFAULT 0, "
                + CREATED + " INTEGER NOT NULL, "
                + MODIFIED + " INTEGER NOT NULL, "
                + DIRTY + " INTEGER NOT NULL DEFAULT 0)");
        // Lets SQLite find one user's rows through the index rather than scanning the whole table.
        database.execSQL("CREATE INDEX IF NOT EXISTS habit_user_id_idx ON " + TABLE_NAME + " (" + USER_ID + ")");
    }

    /**
     * The table is created whole at the current version; no version step changes it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
        // Since onCreate skips an existing table, a column added to onCreate reaches only
        // databases that do not have the table yet.
        onCreate(database);
    }
}
