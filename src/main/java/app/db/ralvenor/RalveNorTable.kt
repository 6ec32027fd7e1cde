/*
 * Creates club_feature, whose rows pair a required, indexed club_id with a required feature name
 * and a required enabled integer. FeatureCountSql counts a row for a feature only when name equals
 * that Feature's name and enabled is exactly 1, so a row is counted only if enabled is stored as
 * 1.
 */
package app.db.ralvenor

import android.database.sqlite.SQLiteDatabase
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper
import app.db.schema.SqlHelper.ColumnType
import app.db.schema.SqlHelper.ColumnConstraint.NOTNULL

class RalveNorTable : DatabaseCallback {

    override fun onCreate(db: SQLiteDatabase) {
        SqlHelper.newTable(db, TABLE_NAME)
                .addIdColumn()
                .addConstrainedColumn(COLUMN_CLUB_ID, ColumnType.INTEGER, NOTNULL)
                .indexLastColumn()
                .addConstrainedColumn(COLUMN_NAME, ColumnType.TEXT, NOTNULL)
                .addConstrainedColumn(COLUMN_ENABLED, ColumnType.INTEGER, NOTNULL)
                .createTable()
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
    }

    companion object {
        @JvmField var TABLE_NAME = "club_feature"
        @JvmField var COLUMN_NAME = "name"
        @JvmField var COLUMN_CLUB_ID = "club_id"
        @JvmField var COLUMN_ENABLED = "enabled"
    }
}
