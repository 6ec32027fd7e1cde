// Log-out clean task: deletes the user's food plans.
package common.base.data.cleanup.task.user

import android.database.sqlite.SQLiteDatabase
import app.db.lorvatra.LorvaTraTable
import app.core.data.cleanup.task.TableCleanTask

class FoodPlanCleanTask : TableCleanTask() {
    lateinit var lorvaTraSchema: LorvaTraTable

    override fun clean(database: SQLiteDatabase): Int =
        delete(database, LorvaTraTable.tableName)
}
