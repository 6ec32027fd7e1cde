package app.achievements.instances.db;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;

/**
 * The achievement instances table: the user's progress on one achievement definition, keyed by
 * the remote instance id. Completed and dirty (seen by the user) are stored as 1/0; the
 * definition id is stored as a database timestamp value.
 */
public final class AchievementInstanceColumns implements DatabaseCallback {
    public static final String TABLE_NAME = "achievement_instance";
    public static final String INSTANCE_ID = "instance_id";
    public static final String DEFINITION_ID = "definition_id";
    public static final String COUNT = "count";
    public static final String COMPLETED = "completed";
    public static final String DIRTY = "dirty";

    public static final Companion Companion = new Companion();

    /**
     * The column names, as the mapper reads and writes them.
     */
    public static final Columns INSTANCE = new Columns();

    /**
     * The table and column names, as the operations read them.
     */
    public static final class Companion {
        private Companion() {
        }

        public String getTableName() {
            return TABLE_NAME;
        }

        public String getInstanceIdColumn() {
            return INSTANCE_ID;
        }

        public String getDirtyColumn() {
            return DIRTY;
        }
    }

    public static final class Columns {
        private Columns() {
        }

        public String getinstanceId() {
            return INSTANCE_ID;
        }

        public String getdefinitionId() {
            return DEFINITION_ID;
        }

        public String getcount() {
            return COUNT;
        }

        public String getcompleted() {
            return COMPLETED;
        }

        public String getdirty() {
            return DIRTY;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + INSTANCE_ID + " INTEGER PRIMARY KEY, "
                + DEFINITION_ID + " INTEGER, "
                + COUNT + " INTEGER NOT NULL DEFAULT 0, "
                + COMPLETED + " INTEGER NOT NULL DEFAULT 0, "
                + DIRTY + " INTEGER NOT NULL DEFAULT 0)");
    }

    /**
     * The table is created whole at the current version; no version step changes it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
