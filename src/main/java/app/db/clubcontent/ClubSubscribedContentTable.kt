/*
 * Builds the club_subscribed_content table when the database is created: an id column plus three
 * required columns, club_id, content_club_club_Id and content_type. Each of the three is marked
 * for indexing by the indexLastColumn call right after it, so reordering the chain moves the
 * indexes. onUpgrade is empty, so no stored version changes this table.
 */
package app.db.clubcontent

import android.database.sqlite.SQLiteDatabase
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper
import app.db.schema.SqlHelper.ColumnType
import app.db.schema.SqlHelper.ColumnConstraint.NOTNULL

class ClubSubscribedContentTable : DatabaseCallback {

    override fun onCreate(db: SQLiteDatabase) {
        SqlHelper.newTable(db, TABLE_NAME)
                .addIdColumn()
                .addConstrainedColumn(COLUMN_CLUB_ID, ColumnType.INTEGER, NOTNULL)
                .indexLastColumn()
                .addConstrainedColumn(COLUMN_CONTENT_CLUB_ID, ColumnType.INTEGER, NOTNULL)
                .indexLastColumn()
                .addConstrainedColumn(COLUMN_CONTENT_TYPE, ColumnType.TEXT, NOTNULL)
                .indexLastColumn()
                .createTable()
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {

    }

    companion object {
        @JvmField
        var TABLE_NAME = "club_subscribed_content"
        var COLUMN_CLUB_ID = "club_id"
        var COLUMN_CONTENT_CLUB_ID = "content_club_club_Id"
        var COLUMN_CONTENT_TYPE = "content_type"

        // The same names under the constant-style spellings the Java callers use.
        @JvmField
        val TABLE: String = TABLE_NAME
        /**
         * These aliases are vals copied from the vars when the companion initializes, so
         * reassigning a COLUMN_ var later leaves the alias on the old name.
         */
        @JvmField
        val CLUB_ID: String = COLUMN_CLUB_ID
        @JvmField
        val CONTENT_CLUB_ID: String = COLUMN_CONTENT_CLUB_ID
        @JvmField
        val CONTENT_TYPE: String = COLUMN_CONTENT_TYPE
    }
}
