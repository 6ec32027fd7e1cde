// Log-out clean task: deletes the clubs' plan definitions.
package app.core.data.cleanup.task.club

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.db.plan.PlanDefinitionDataSource
import app.db.plan.PlanDefinitionRepository
import app.db.plan.PlanDefinitionStore
import app.db.plan.PlanTable
import app.plan.definition.PlanDefinition
import rx.Single
import rx.functions.Func1
import velrato.android.virtuagym.Virtuagym

class ClubPlanDefinitionsCleanTask : TableCleanTask() {
    lateinit var planDefinitionDataSource: PlanDefinitionDataSource
    lateinit var planDefinitionStore: PlanDefinitionStore
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    override fun clean(database: SQLiteDatabase): Int {
        // The club sync is reset before the plans are deleted. If deleteClubPlans throws, the
        // reset stays done and call reports the error. The count comes from the store, not from
        // delete.
        planDefinitionDataSource.resetClubSync()
        return planDefinitionStore.deleteClubPlans(database)
    }

    /** Deletes the plan definitions a query found (by local id) and emits how many rows went. */
    inner class DeleteFoundPlanDefinitions : Func1<List<PlanDefinition>, Single<Int>> {
        /**
         * fromCallable runs the deletes on each subscription, and any exception thrown inside
         * becomes the Single's error.
         */
        override fun call(planDefinitions: List<PlanDefinition>): Single<Int> = Single.fromCallable {
            val database = Virtuagym.db.writableDatabase
            // Plans without a local id are skipped, and each remaining id gets its own delete,
            // with the row counts summed. For example, ids 3, null and 8 run two deletes, and the
            // result is their combined count.
            planDefinitions.mapNotNull { it.localId }.sumBy { localId ->
                database.delete(PlanTable.tableName, "${PlanTable.idColumn} = ?", arrayOf(localId.toString()))
            }
        }
    }
}
