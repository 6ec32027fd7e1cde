// Log-out clean task: deletes the user's club memberships.
package app.core.data.cleanup.task.club

import android.database.sqlite.SQLiteDatabase
import app.db.clubmember.ClubMemberTable
import app.core.data.cleanup.task.TableCleanTask

class ClubMemberCleanTask : TableCleanTask() {
    lateinit var clubMemberSchema: ClubMemberTable

    /**
     * Every membership row goes, because delete's where defaults to "1". The number removed is the
     * Single's result.
     */
    override fun clean(database: SQLiteDatabase): Int =
        delete(database, ClubMemberTable.TABLE_NAME)
}
