// Log-out clean task: deletes the user's clubs.
package common.base.data.cleanup.task.club

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.club.storage.ClubDataSource

class ClubsCleanTask : TableCleanTask() {
    lateinit var clubDataSource: ClubDataSource

    /**
     * Hands the given database to deleteAll and returns its result; clubDataSource must be set
     * first or the lateinit read throws.
     */
    override fun clean(database: SQLiteDatabase): Int {
        return clubDataSource.deleteAll(database)
    }
}
