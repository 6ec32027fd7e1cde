// The medical info table (coaching builds): the members' medical intake answers, the columns MedicalInfoMapper reads.
package app.medical;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;

public final class MedicalInfoTable implements DatabaseCallback {
    public static final String TABLE_NAME = "medical_info";

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "guid TEXT, "
                + "local_member_id INTEGER, "
                + "member_id INTEGER, "
                + "club_id INTEGER, "
                + "type TEXT, "
                + "value TEXT, "
                + "timestamp_created INTEGER, "
                + "timestamp_edit INTEGER, "
                + "timestamp_end_date INTEGER, "
                + "deleted INTEGER NOT NULL DEFAULT 0, "
                + "dirty INTEGER NOT NULL DEFAULT 0)");
        database.execSQL("CREATE INDEX IF NOT EXISTS medical_info_member_id_idx ON " + TABLE_NAME + " (member_id)");
    }

    /** The table is created whole at the current version; no version step changes it. */
    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
