// Log-out clean task: deletes the stored club events.
package app.core.data.cleanup.task.user

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.TableCleanTask
import app.core.data.store.clubevent.ClubEventsStore

class ClubEventsCleanTask : TableCleanTask() {
    lateinit var clubEventsStore: ClubEventsStore

    /**
     * The count sums the deleted rows of each club event table that exists, so it is 0 when none
     * exist or all are empty.
     */
    override fun clean(database: SQLiteDatabase): Int {
        return clubEventsStore.deleteAll(database)
    }
}
