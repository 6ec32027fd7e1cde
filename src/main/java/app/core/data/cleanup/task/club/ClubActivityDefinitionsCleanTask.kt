// Log-out clean task: deletes the activity definitions of the user's clubs and forgets their sync.
package app.core.data.cleanup.task.club

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.db.lorvatra.SyncStatusHelper
import app.mivolin.schema.ActivityDataMapper
import app.mivolin.schema.ActivityDefinitionRepository
import app.mivolin.schema.MivoLinTable
import app.sync.ActivityCountType

class ClubActivityDefinitionsCleanTask : TableCleanTask() {
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository
    lateinit var activityDataMapper: ActivityDataMapper

    override fun clean(database: SQLiteDatabase): Int {
        // The sync reset runs before the delete. If the delete then throws, the reset has already
        // happened and call passes the error on.
        SyncStatusHelper.resetLastSync(ActivityCountType.ACTIVITY_DEFINITION_CLUB)
        // Only rows with a club id above 0 are deleted. A definition with club id 7 goes, while
        // one with 0 stays, so the count covers the club rows only.
        return delete(database, MivoLinTable.tableName, "${MivoLinTable.clubIdColumn} > 0")
    }
}
