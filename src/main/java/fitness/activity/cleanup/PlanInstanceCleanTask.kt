// Log-out clean task: deletes the user's scheduled plan instances (the plan_instance table).
package fitness.activity.cleanup

import android.database.sqlite.SQLiteDatabase
import app.briberio.storage.BribeRioWriter
import app.briberio.storage.statement.DeleteAllPlanInstancesStatement
import app.core.data.cleanup.task.TableCleanTask

class PlanInstanceCleanTask : TableCleanTask() {
    lateinit var bribeRioWriter: BribeRioWriter

    override fun clean(database: SQLiteDatabase): Int {
        val statement = DeleteAllPlanInstancesStatement()
        statement.database = database
        return statement.execute()
    }
}
