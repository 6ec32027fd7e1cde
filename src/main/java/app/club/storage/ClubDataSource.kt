// The stored clubs of the user, as the clean tasks and the club cache use them.
package app.club.storage

import android.database.sqlite.SQLiteDatabase
import app.db.lorvatra.SyncStatusHelper
import app.sync.ActivityCountType

class ClubDataSource {

    /** Deletes every stored club and forgets the clubs' app settings sync, so both are fetched again. */
    fun deleteAll(database: SQLiteDatabase): Int {
        SyncStatusHelper.resetLastSync(ActivityCountType.CLUB_APP_SETTINGS)
        return database.delete(ClubTable.tableName, "1", null)
    }
}
