/*
 * Builds the club_goal table with required goal_id, enabled and ord columns and optional club_id,
 * name and technical_value columns, with only club_id indexed. onUpgrade is empty, so the layout
 * comes from onCreate alone.
 */
package app.db.clubgoal

import android.database.sqlite.SQLiteDatabase
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper
import app.db.schema.SqlHelper.ColumnType
import app.db.schema.SqlHelper.ColumnConstraint.NOTNULL

class ClubGoalTable: DatabaseCallback {
    override fun onCreate(db: SQLiteDatabase) {
        SqlHelper.newTable(db, TABLE_NAME)
                .addIdColumn()
                .addConstrainedColumn(COLUMN_GOAL_ID, ColumnType.INTEGER, NOTNULL)
                .addColumn(COLUMN_CLUB_ID, ColumnType.INTEGER)
                .indexLastColumn()
                .addConstrainedColumn(COLUMN_ENABLED, ColumnType.INTEGER, NOTNULL)
                .addColumn(COLUMN_NAME, ColumnType.TEXT)
                .addColumn(COLUMN_TECHNICAL_VALUE, ColumnType.TEXT)
                .addConstrainedColumn(COLUMN_ORD, ColumnType.INTEGER, NOTNULL)
                .createTable()
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {

    }

    companion object {
        /**
         * These are const vals, so Kotlin inlines the strings into callers, and renaming one means
         * recompiling every caller.
         */
        const val TABLE_NAME = "club_goal"
        const val COLUMN_GOAL_ID = "goal_id"
        const val COLUMN_CLUB_ID = "club_id"
        const val COLUMN_ENABLED = "enabled"
        const val COLUMN_NAME = "name"
        const val COLUMN_TECHNICAL_VALUE = "technical_value"
        const val COLUMN_ORD = "ord"
    }
}
