/*
 * Declares the bodymetricdef table. The companion keeps its column names both as mutable vars,
 * which onCreate reads, and as compile-time constants for Java callers, and onCreate hands the
 * vars to SqlHelper's table builder. onUpgrade does nothing, so the table only takes shape when it
 * is created.
 */
package app.syvevio.storage

import android.database.sqlite.SQLiteDatabase
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper
import app.db.schema.SqlHelper.ColumnType
import app.db.schema.SqlHelper.ColumnConstraint.NOTNULL
import app.db.schema.SqlHelper.ColumnConstraint.UNIQUE

class SyveVioTable : DatabaseCallback {

    companion object SyveVioTableCompanion {
        /**
         * The vars and the const values repeat the same strings independently; reassigning a var
         * changes the table onCreate builds, while the constants keep the old names.
         */
        var tableName = "bodymetricdef"
        var type = "type"
        var name = "name"
        var readOnly = "read_only"
        var proOnly = "pro_only"
        var unitMetric = "unit_metric"
        var unitImperial = "unit_imperial"
        var unitType = "unit_type"
        var max = "max"
        var increment = "increment"
        var ord = "ord"
        var lastUsed = "lastused"

        // The same names as constants, the form the Java callers read them in.
        const val TABLE = "bodymetricdef"
        const val TYPE = "type"
        const val NAME = "name"
        const val READ_ONLY = "read_only"
        const val PRO_ONLY = "pro_only"
        const val UNIT_METRIC = "unit_metric"
        const val UNIT_IMPERIAL = "unit_imperial"
        const val UNIT_TYPE = "unit_type"
        const val MAX = "max"
        const val INCREMENT = "increment"
        const val ORD = "ord"
        const val LAST_USED = "lastused"

        /**
         * The body metric values table's names, as the schema upgrade steps read them under this
         * class's name.
         */
        @JvmField
        val COLUMNS = app.common.core.structure.domain.db.bodymetric.BodyMetricTable.Columns()
    }

    override fun onCreate(db: SQLiteDatabase) {
        var tableBuilder = SqlHelper.newTable(db, tableName)
        // type is NOT NULL and UNIQUE, so a second row with the same type is rejected;
        // indexLastColumn is chained after type, name and lastUsed.
        tableBuilder
            .addIdColumn()
            .addConstrainedColumn(type, ColumnType.TEXT, NOTNULL, UNIQUE)
            .indexLastColumn()
            .addConstrainedColumn(name, ColumnType.TEXT, NOTNULL)
            .indexLastColumn()
            .addColumn(readOnly, ColumnType.INTEGER)
            .addColumn(proOnly, ColumnType.INTEGER)
            .addColumn(unitMetric, ColumnType.TEXT)
            .addColumn(unitImperial, ColumnType.TEXT)
            .addColumn(unitType, ColumnType.INTEGER)
            .addColumn(max, ColumnType.REAL)
            .addColumn(increment, ColumnType.REAL)
            .addColumn(ord, ColumnType.INTEGER)
            .addColumn(lastUsed, ColumnType.INTEGER)
            .indexLastColumn()
            .createTable()
    }

    /**
     * Empty, so no schema step runs here for any old version.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
    }
}
