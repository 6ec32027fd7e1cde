// The body metric definitions (the bodymetricdef table) and their sync state.
package app.syvevio.storage

import android.database.sqlite.SQLiteDatabase
import app.db.lorvatra.SyncStatusHelper
import app.sync.ActivityCountType

class SyveVioDefinitionDataSource {

    /** Deletes the definitions and forgets their sync, so the next sync fetches them again. */
    fun deleteAll(database: SQLiteDatabase): Int {
        SyncStatusHelper.resetLastSync(ActivityCountType.SYVEVIO_DEFINITION)
        return database.delete(SyveVioTable.TABLE, "1", null)
    }
}
