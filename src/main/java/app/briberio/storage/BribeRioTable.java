package app.briberio.storage;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;

/**
 * The plan instance table: one row per scheduled run of a plan definition by a user. Dates are
 * database timestamp values, deleted and dirty 1/0; plan_inst_id is the server's id (null until
 * the row is uploaded).
 */
public final class BribeRioTable implements DatabaseCallback {
    public static final String TABLE_NAME = "plan_instance";

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "plan_inst_id INTEGER, "
                + "local_plan_definition_id INTEGER, "
                + "remote_plan_definition_id INTEGER, "
                + "start_date INTEGER, "
                + "end_date INTEGER, "
                + "user_id INTEGER, "
                + "deleted INTEGER NOT NULL DEFAULT 0, "
                + "dirty INTEGER NOT NULL DEFAULT 0)");
        database.execSQL("CREATE INDEX IF NOT EXISTS plan_instance_plan_inst_id_idx ON " + TABLE_NAME + " (plan_inst_id)");
    }

    /**
     * The table is created whole at the current version; no version step changes it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
