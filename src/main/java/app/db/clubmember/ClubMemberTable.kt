/*
 * Creates and migrates the club_member table, which ties a required user_id and member_id to a
 * required, indexed club_id and adds optional super club, external member, club member and
 * member_pro columns. onUpgrade tests oldVersion by exact equality, so each block runs only when
 * the stored version is exactly 11, 17 or 114, and any other value alters nothing. Each column
 * added there is nullable, as onCreate declares it, so upgraded and fresh tables end up with the
 * same column set.
 */
package app.db.clubmember

import android.database.sqlite.SQLiteDatabase
import app.db.schema.DatabaseCallback
import app.db.schema.SqlHelper
import app.db.schema.SqlHelper.ColumnType.INTEGER
import app.db.schema.SqlHelper.ColumnType.TEXT
import app.db.schema.SqlHelper.ColumnConstraint.NOTNULL
import app.db.schema.SqlHelper.ColumnConstraint.UNIQUE

class ClubMemberTable : DatabaseCallback {

    override fun onCreate(db: SQLiteDatabase) {
        SqlHelper.newTable(db, TABLE_NAME)
                .addIdColumn()
                .addConstrainedColumn(COLUMN_USER_ID, INTEGER, NOTNULL)
                .addConstrainedColumn(COLUMN_MEMBER_ID, INTEGER, NOTNULL, UNIQUE)
                .addConstrainedColumn(COLUMN_CLUB_ID, INTEGER, NOTNULL)
                .indexLastColumn()
                .addColumn(COLUMN_SUPER_CLUB_ID, INTEGER)
                .addColumn(COLUMN_EXTERNAL_MEMBER_ID, TEXT)
                .addColumn(COLUMN_CLUB_MEMBER_ID, TEXT)
                .addColumn(COLUMN_MEMBER_PRO, INTEGER)
                .createTable()
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion == 11) {
            SqlHelper.execSafely(db, StringBuilder("alter table ")
                    .append(TABLE_NAME).append(" add column ")
                    .append(COLUMN_EXTERNAL_MEMBER_ID)
                    .append(" TEXT")
                    .toString()
            )
        }
        // This step adds two columns together, so a database at exactly version 17 gains
        // super_club_id and club_member_id in one pass.
        if (oldVersion == 17) {
            SqlHelper.execSafely(db, StringBuilder("alter table ")
                    .append(TABLE_NAME).append(" add column ")
                    .append(COLUMN_SUPER_CLUB_ID)
                    .append(" INTEGER")
                    .toString())
            SqlHelper.execSafely(db, "alter table $TABLE_NAME add column $COLUMN_CLUB_MEMBER_ID TEXT")
        }
        if (oldVersion == 114) {
            SqlHelper.execSafely(db, StringBuilder("alter table ")
                .append(TABLE_NAME).append(" add column ")
                .append(COLUMN_MEMBER_PRO)
                .append(" INTEGER")
                .toString()
            )
        }

    }

    companion object {
        @JvmField var TABLE_NAME = "club_member"
        @JvmField var COLUMN_USER_ID = "user_id"
        @JvmField var COLUMN_CLUB_ID = "club_id"
        @JvmField var COLUMN_SUPER_CLUB_ID = "super_club_id"
        @JvmField var COLUMN_MEMBER_ID = "member_id"
        @JvmField var COLUMN_EXTERNAL_MEMBER_ID = "external_member_id"
        @JvmField var COLUMN_CLUB_MEMBER_ID = "club_member_id"
        @JvmField var COLUMN_MEMBER_PRO = "member_pro"

        /** The names the club member queries use: the table, both club id columns, and the row id that orders rows by age. */
        @JvmField val TABLE = TABLE_NAME
        @JvmField val CLUB_ID = COLUMN_CLUB_ID
        @JvmField val OTHER_CLUB_ID = COLUMN_SUPER_CLUB_ID
        @JvmField val SORT_COLUMN = "_id"
    }
}
