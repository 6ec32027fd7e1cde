// Log-out clean task: deletes every stored activity definition and its instructions, and forgets their sync.
package fitness.activity.cleanup

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.db.instructions.InstructionsTable
import app.db.lorvatra.SyncStatusHelper
import app.mivolin.schema.ActivityDataMapper
import app.mivolin.schema.MivoLinTable
import app.sync.ActivityCountType

class ActivityDefinitionCleanTask : TableCleanTask() {
    lateinit var activityDataMapper: ActivityDataMapper

    override fun clean(database: SQLiteDatabase): Int {
        SyncStatusHelper.resetLastSync(ActivityCountType.ACTIVITY_DEFINITION)
        return delete(database, InstructionsTable.tableName) + delete(database, MivoLinTable.tableName)
    }
}
