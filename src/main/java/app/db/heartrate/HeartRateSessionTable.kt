/*
 * Creates the SQLite table that keeps a text column of heart rate values per activity, with
 * indexes on both the local and the remote activity id, through the SqlHelper builder.
 */
package app.db.heartrate

import android.database.sqlite.SQLiteDatabase
import android.provider.BaseColumns
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper
import app.db.schema.SqlHelper.ColumnType.INTEGER
import app.db.schema.SqlHelper.ColumnType.TEXT
import app.db.schema.SqlHelper.ColumnConstraint.NOTNULL

class HeartRateSessionTable : DatabaseCallback {
    companion object {
        /** The companion itself, under the name the heart rate sync reads it by. */
        @JvmField val companion: Companion = this
        @JvmField var tableName = "activity_heart_rate_session"
        @JvmField var idColumn = BaseColumns._ID
        @JvmField var localIdColumn = "activity_local_id"
        @JvmField var remoteIdColumn = "activity_remote_id"
        @JvmField var valuesColumn = "heart_rate_values"
        @JvmField var dirtyColumn = "dirty"
    }

    override fun onCreate(db: SQLiteDatabase) {
        SqlHelper.newTable(db, tableName).apply {
            addIdColumn()
            addColumn(localIdColumn, INTEGER)
            indexLastColumn()
            addColumn(remoteIdColumn, INTEGER)
            indexLastColumn()
            addColumn(valuesColumn, TEXT)
            // dirty is the only NOT NULL column, so every insert must give it a value, while the
            // other columns may be left out.
            addConstrainedColumn(dirtyColumn, INTEGER, NOTNULL)
            createTable()
        }
    }

    /**
     * Upgrades from any version leave this table as it was created.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {}
}
