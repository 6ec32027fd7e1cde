// Log-out clean task: deletes the user's own plan definitions.
package app.core.data.cleanup.task.user

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.db.plan.PlanDefinitionDataSource
import app.db.plan.PlanDefinitionStore

class PlanDefinitionsCleanTask : TableCleanTask() {
    /**
     * Must be assigned, like the store below, before clean runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var planDefinitionDataSource: PlanDefinitionDataSource
    lateinit var planDefinitionStore: PlanDefinitionStore

    override fun clean(database: SQLiteDatabase): Int {
        // This is the same reset that PlatformPlanDefinitionsCleanTask makes; only the delete
        // differs, with the user's plans here and not the platform's.
        planDefinitionDataSource.resetSync()
        return planDefinitionStore.deleteUserPlans(database)
    }
}
