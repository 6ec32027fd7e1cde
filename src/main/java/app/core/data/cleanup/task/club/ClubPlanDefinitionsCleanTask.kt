// Log-out clean task: deletes the clubs' plan definitions.
package app.core.data.cleanup.task.club

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.db.plan.PlanDefinitionDataSource
import app.db.plan.PlanDefinitionStore

class ClubPlanDefinitionsCleanTask : TableCleanTask() {
    lateinit var planDefinitionDataSource: PlanDefinitionDataSource
    lateinit var planDefinitionStore: PlanDefinitionStore

    override fun clean(database: SQLiteDatabase): Int {
        planDefinitionDataSource.resetClubSync()
        return planDefinitionStore.deleteClubPlans(database)
    }
}
