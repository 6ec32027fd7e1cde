// Log-out clean task: deletes the user's logged activities (the actinst table) through the activity repository's database.
package fitness.activity.cleanup

import android.database.sqlite.SQLiteDatabase
import app.actinst.schema.ActInstTable
import app.actinst.schema.ActivityRepository
import app.core.data.cleanup.task.TableCleanTask

class UserActivitiesCleanTask : TableCleanTask() {
    lateinit var activityRepository: ActivityRepository

    override fun clean(database: SQLiteDatabase): Int =
        delete(activityRepository.database ?: database, ActInstTable.tableName)
}
