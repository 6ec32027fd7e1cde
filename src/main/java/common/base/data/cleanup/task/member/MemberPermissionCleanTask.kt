// Log-out clean task: deletes the permissions members gave the coach.
package common.base.data.cleanup.task.member

import android.database.sqlite.SQLiteDatabase
import app.db.member.MemberPermissionTable
import app.core.data.cleanup.task.TableCleanTask

class MemberPermissionCleanTask : TableCleanTask() {
    lateinit var memberSchema: MemberPermissionTable

    override fun clean(database: SQLiteDatabase): Int =
        delete(database, MemberPermissionTable.tableName)
}
