// Log-out clean task: deletes the community groups.
package app.core.data.cleanup.task

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.structure.domain.db.group.GroupTable
import app.core.data.cleanup.task.TableCleanTask

class GroupsCleanTask : TableCleanTask() {
    lateinit var groupsStore: GroupTable

    /**
     * Removes all group rows unfiltered. The returned count is what CleanEntryList adds to the
     * clean-up's total.
     */
    override fun clean(database: SQLiteDatabase): Int =
        delete(database, GroupTable.TABLE_NAME)
}
