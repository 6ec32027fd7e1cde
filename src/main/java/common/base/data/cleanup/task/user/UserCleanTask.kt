// Log-out clean task: deletes the user's stored key-value records (the misc table).
package common.base.data.cleanup.task.user

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.db.misc.MiscTable

class UserCleanTask : TableCleanTask() {

    override fun clean(database: SQLiteDatabase): Int {
        return delete(database, MiscTable.TABLE_NAME)
    }
}
