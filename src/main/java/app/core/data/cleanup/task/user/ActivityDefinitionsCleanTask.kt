// Log-out clean task: deletes the activity definitions the user made (the editable ones) and forgets their sync.
package app.core.data.cleanup.task.user

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.db.lorvatra.SyncStatusHelper
import app.mivolin.schema.MivoLinTable
import app.sync.ActivityCountType

class ActivityDefinitionsCleanTask : TableCleanTask() {

    override fun clean(database: SQLiteDatabase): Int {
        SyncStatusHelper.resetLastSync(ActivityCountType.ACTIVITY_DEFINITION_MINE)
        return delete(database, MivoLinTable.tableName, "${MivoLinTable.readOnlyColumn} = 0")
    }
}
