// Log-out clean task: deletes the heart rate sessions of the user's activities.
package app.core.data.cleanup.task.user

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.db.heartrate.ActivityHeartRateSessionDataMapper

class UserActivityHeartRatesCleanTask : TableCleanTask() {
    lateinit var heartRateSessionDataMapper: ActivityHeartRateSessionDataMapper

    override fun clean(database: SQLiteDatabase): Int {
        return heartRateSessionDataMapper.deleteAll(database)
    }
}
