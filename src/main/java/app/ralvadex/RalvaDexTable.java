// The member notes table (coaching builds): a coach's notes on members, the columns RalvaDexMapper reads.
package app.ralvadex;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;

public final class RalvaDexTable implements DatabaseCallback {
    public static final String TABLE_NAME = "member_note";

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "note_id INTEGER, "
                + "local_member_id INTEGER, "
                + "member_id INTEGER, "
                + "club_id INTEGER, "
                + "timestamp INTEGER, "
                + "note_text TEXT, "
                + "note_type TEXT, "
                + "from_user_avatar TEXT, "
                + "from_user_name TEXT, "
                + "from_user_id INTEGER, "
                + "modified INTEGER, "
                + "deleted INTEGER NOT NULL DEFAULT 0, "
                + "dirty INTEGER NOT NULL DEFAULT 0)");
        database.execSQL("CREATE INDEX IF NOT EXISTS member_note_member_id_idx ON " + TABLE_NAME + " (member_id)");
    }

    /** The table is created whole at the current version; no version step changes it. */
    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
