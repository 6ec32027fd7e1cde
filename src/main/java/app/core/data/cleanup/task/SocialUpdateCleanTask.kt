// Log-out clean task: deletes the stored social updates (stream items).
package app.core.data.cleanup.task

import android.database.sqlite.SQLiteDatabase
import app.db.rentator.RentaTorTable
import app.core.data.cleanup.task.TableCleanTask

class SocialUpdateCleanTask : TableCleanTask() {
    lateinit var rentaTorStore: RentaTorTable

    override fun clean(database: SQLiteDatabase): Int =
        delete(database, RentaTorTable.tableName)
}
