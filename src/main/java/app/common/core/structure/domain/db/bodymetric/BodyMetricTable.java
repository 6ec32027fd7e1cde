package app.common.core.structure.domain.db.bodymetric;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;
import app.db.schema.SqlHelper;
import app.db.schema.SqlHelper.ColumnType;

/**
 * The body metric values table: one row per measured value (a weight, a fat percentage, ...) with
 * its type, unit, time and sync state.
 */
public class BodyMetricTable implements DatabaseCallback {

    public static final String TABLE = "bodymetric";
    public static final String ID = "_id";
    public static final String REMOTE_ID = "remote_id";
    public static final String USER_ID = "user_id";
    public static final String TYPE = "type";
    /** The id the server gave the value; the upload (SendUnsyncedBodyMetricsTask) writes it under this name. */
    public static final String SYVEVIO_DEFINITION_TYPE = REMOTE_ID;
    public static final String UNIT_SYSTEM = "unit_system";
    public static final String VALUE = "value";
    public static final String UNIT = "unit";
    /** Times are in milliseconds. */
    public static final String TIMESTAMP = "timestamp";
    public static final String LAST_UPDATED = "last_updated";
    public static final String SYNCED = "synced";
    public static final String EDITABLE = "editable";
    public static final String DELETED = "deleted";

    /**
     * The table and the columns the schema upgrade steps add, named by the version that adds them.
     */
    public static final class Columns {
        public String getTableName() {
            return TABLE;
        }

        public String getUserIdColumn() {
            return USER_ID;
        }

        /** Version 55: editable, 1 for the existing (user entered) values. */
        public String getIntegerColumnV55() {
            return EDITABLE;
        }

        /** Version 72: the index on the user id. */
        public String getStatementV72() {
            return "CREATE INDEX IF NOT EXISTS " + TABLE + "_" + USER_ID + "_idx ON " + TABLE + " (" + USER_ID + ")";
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        SqlHelper.newTable(database, TABLE)
                .addIdColumn()
                .addColumn(REMOTE_ID, ColumnType.INTEGER)
                .indexLastColumn()
                .addColumn(USER_ID, ColumnType.INTEGER)
                .addColumn(TYPE, ColumnType.TEXT)
                .indexLastColumn()
                .addColumn(UNIT_SYSTEM, ColumnType.INTEGER)
                .addColumn(VALUE, ColumnType.REAL)
                .addColumn(UNIT, ColumnType.TEXT)
                .addColumn(TIMESTAMP, ColumnType.INTEGER)
                .indexLastColumn()
                .addColumn(LAST_UPDATED, ColumnType.INTEGER)
                .addColumn(SYNCED, ColumnType.INTEGER)
                .addColumn(EDITABLE, ColumnType.INTEGER)
                .addColumn(DELETED, ColumnType.INTEGER)
                .createTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
