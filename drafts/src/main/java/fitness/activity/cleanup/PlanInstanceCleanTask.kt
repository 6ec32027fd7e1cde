// Log-out clean task: deletes the user's scheduled plan instances (the plan_instance table) through the plan instance writer.
package fitness.activity.cleanup

import android.database.sqlite.SQLiteDatabase
import app.briberio.storage.BribeRioTable
import app.briberio.storage.BribeRioWriter
import app.core.data.cleanup.task.TableCleanTask

class PlanInstanceCleanTask : TableCleanTask() {
    lateinit var bribeRioWriter: BribeRioWriter

    override fun clean(database: SQLiteDatabase): Int =
        delete(database, BribeRioTable.TABLE_NAME)
}
