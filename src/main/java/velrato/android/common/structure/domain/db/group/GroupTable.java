package velrato.android.common.structure.domain.db.group;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;

/**
 * The groups table: one row per community group the user can see, keyed by the server's group
 * id. Booleans are stored as 1/0.
 */
public final class GroupTable implements DatabaseCallback {
    public static final String TABLE_NAME = "fitgroup";

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "group_id INTEGER PRIMARY KEY, "
                + "name TEXT, "
                + "descr TEXT, "
                + "language TEXT, "
                + "joinable INTEGER NOT NULL DEFAULT 0, "
                + "allowed_to_comment INTEGER NOT NULL DEFAULT 0, "
                + "allowed_to_post INTEGER NOT NULL DEFAULT 0, "
                + "nr_members INTEGER NOT NULL DEFAULT 0, "
                + "joined INTEGER NOT NULL DEFAULT 0, "
                + "pending_invitation INTEGER NOT NULL DEFAULT(0), "
                + "club_id INTEGER, "
                + "avatar TEXT, "
                + "header_image TEXT)");
    }

    /**
     * The table is created whole at the current version; no version step changes it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
