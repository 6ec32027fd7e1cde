// Log-out clean task: deletes the clubs' feature flags.
package common.base.data.cleanup.task.club

import android.database.sqlite.SQLiteDatabase
import app.db.ralvenor.FeatureCountSql
import app.db.ralvenor.RalveNorTable
import app.core.data.cleanup.task.TableCleanTask

class ClubFeaturesCleanTask : TableCleanTask() {
    lateinit var featureCountSql: FeatureCountSql

    /**
     * Clears the RalveNor table, the one FeatureFlagsStore fills, through the inherited delete,
     * and returns that call's result.
     */
    override fun clean(database: SQLiteDatabase): Int =
        delete(database, RalveNorTable.TABLE_NAME)
}
