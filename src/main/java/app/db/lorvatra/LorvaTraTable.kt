/*
 * Defines the food_plan table: the companion holds each column name as a string, onCreate builds
 * the current schema from those names through the SqlHelper table builder, and onUpgrade brings an
 * older table up to date. Both paths add user_id as a nullable INTEGER column and index it. A
 * freshly created table and one upgraded at version 2 therefore end up with the same user_id
 * column and index.
 */
package app.db.lorvatra

import android.database.sqlite.SQLiteDatabase
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper
import app.util.common.CommonHelpers

class LorvaTraTable : DatabaseCallback {

    companion object {

        val tableName = "food_plan"
        /**
         * The string "_id" is declared here, but onCreate never names it; the key column comes
         * from addIdColumn instead.
         */
        val primaryKeyColumn = "_id"

        val idColumn = "id"
        val userIdColumn = "user_id"
        val dietIdColumn = "diet_id"
        val prefWeightColumn = "pref_weight"
        val caloriesColumn = "calories"
        val proteinColumn = "protein"
        val fatsColumn = "fats"
        val carbsColumn = "carbs"
        val dailyNeedColumn = "daily_need"
        val startDateColumn = "start_date"
        val endDateColumn = "end_date"
        val workHoursColumn = "workhours"
        val workDaysColumn = "workdays"
        val sleepTimeColumn = "sleeptime"
        val activeTypeColumn = "active_type"
        val workTypeColumn = "work_type"
        val dirtyColumn = "dirty"
        val timestampCreatedColumn = "timestamp_created"
        val timestampEditColumn = "timestamp_edit"

    }

    override fun onCreate(db: SQLiteDatabase) {
        val table = SqlHelper.newTable(db, tableName)
        table.addIdColumn()
        table.addColumn(idColumn, SqlHelper.ColumnType.INTEGER)
        table.addColumn(userIdColumn, SqlHelper.ColumnType.INTEGER)
        // This call sits directly after user_id so that the index follows that column. Keep the
        // two calls together when inserting new columns.
        table.indexLastColumn()
        table.addConstrainedColumn(dietIdColumn, SqlHelper.ColumnType.TEXT, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(prefWeightColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(caloriesColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(proteinColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(fatsColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(carbsColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        // daily_need is the only nutrition value left nullable. Every other column from diet_id to
        // timestamp_edit is NOT NULL, so each insert must supply all of them.
        table.addColumn(dailyNeedColumn, SqlHelper.ColumnType.INTEGER)
        table.addConstrainedColumn(startDateColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(endDateColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(workHoursColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(workDaysColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(sleepTimeColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(activeTypeColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(workTypeColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(dirtyColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(timestampCreatedColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(timestampEditColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.createTable()
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // The version is compared as text, which matches exactly the values an integer check
        // would. For example, 2 gives "2" and runs the block, while 12 gives "12" and does not.
        if ("2" == version.toString()) {
            // The statement built here reads "alter table food_plan add column user_id INTEGER".
            // Because it sets no NOT NULL, matching onCreate, rows already stored get a null
            // user_id.
            SqlHelper.execSafely(
                db,
                CommonHelpers.newBuilderWithString("alter table ").append(tableName).append(" add column ").append(userIdColumn).append(" INTEGER").toString()
            )
            // The index is created separately here because an upgraded table never passes through
            // the indexLastColumn call in onCreate.
            SqlHelper.createIndexAuto(db, tableName, userIdColumn)
        }
    }
}
