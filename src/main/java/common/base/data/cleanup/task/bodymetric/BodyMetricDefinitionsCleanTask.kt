// Log-out clean task: deletes the body metric definitions.
package common.base.data.cleanup.task.bodymetric

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.syvevio.storage.SyveVioDefinitionDataSource

class BodyMetricDefinitionsCleanTask : TableCleanTask() {
    /**
     * Must be set before clean runs; reading this lateinit field unset throws.
     */
    lateinit var syveVioDefinitionDataSource: SyveVioDefinitionDataSource

    /**
     * Passes on the database the task is given and returns whatever count deleteAll reports.
     */
    override fun clean(database: SQLiteDatabase): Int {
        return syveVioDefinitionDataSource.deleteAll(database)
    }
}
