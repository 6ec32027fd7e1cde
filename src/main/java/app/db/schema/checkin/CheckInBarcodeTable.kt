/*
 * Declares the check-in barcode table: the companion holds its column names, and onCreate passes
 * them to SqlHelper's table builder to create it.
 */
package app.db.schema.checkin

import android.database.sqlite.SQLiteDatabase
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper
import app.db.schema.SqlHelper.ColumnType
import app.db.schema.SqlHelper.ColumnConstraint.NOTNULL

class CheckInBarcodeTable : DatabaseCallback {

    companion object CheckInBarcodeTableCompanion {
        var tableName = "check_in_barcode"
        var idColumn = "_id"
        var valueColumn = "value"
        var typeColumn = "type"
        var nameColumn = "name"
        var timestampColumn = "timestamp"

        /** The names the table's Java readers and writers use. */
        @JvmField val TABLE = tableName
        @JvmField val ID = idColumn
        @JvmField val VALUE = valueColumn
        @JvmField val TYPE = typeColumn
        @JvmField val NAME = nameColumn
        @JvmField val TIMESTAMP = timestampColumn
    }

    override fun onCreate(db: SQLiteDatabase) {
        var tableBuilder = SqlHelper.newTable(db, tableName)
        // value, type and timestamp are NOT NULL, so every insert must supply them; name may be
        // left null.
        tableBuilder
                .addIdColumn()
                .addConstrainedColumn(valueColumn, ColumnType.TEXT, NOTNULL)
                .addConstrainedColumn(typeColumn, ColumnType.TEXT, NOTNULL)
                .addColumn(nameColumn, ColumnType.TEXT)
                .addConstrainedColumn(timestampColumn, ColumnType.INTEGER, NOTNULL)
                .createTable()
    }

    /**
     * Empty, so no old version changes this table.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
    }
}
