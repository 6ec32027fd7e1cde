// Log-out clean task: deletes the user's body metric values.
package common.base.data.cleanup.task.user

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.syvevio.storage.SyveVioDataSource

class UserBodyMetricsCleanTask : TableCleanTask() {
    lateinit var syveVioDataSource: SyveVioDataSource

    override fun clean(database: SQLiteDatabase): Int {
        return syveVioDataSource.deleteAll(database)
    }
}
