/*
 * Creates the member_permission table, which links a member id and a club id to a technical_name;
 * all three columns are NOT NULL and club_id is indexed. onUpgrade does nothing, so any later
 * change to these columns also needs a migration there for databases already installed.
 */
package app.db.member

import android.database.sqlite.SQLiteDatabase
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper

class MemberPermissionTable : DatabaseCallback {

    companion object {
        const val tableName = "member_permission"
        private const val memberIdColumn = "member_id"
        private const val clubIdColumn = "club_id"
        private const val technicalNameColumn = "technical_name"
    }

    override fun onCreate(db: SQLiteDatabase) {
        val table = SqlHelper.newTable(db, tableName)
        table.addIdColumn()
        table.addConstrainedColumn(memberIdColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.addConstrainedColumn(clubIdColumn, SqlHelper.ColumnType.INTEGER, SqlHelper.ColumnConstraint.NOTNULL)
        table.indexLastColumn()
        table.addConstrainedColumn(technicalNameColumn, SqlHelper.ColumnType.TEXT, SqlHelper.ColumnConstraint.NOTNULL)
        table.createTable()
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {}
}
