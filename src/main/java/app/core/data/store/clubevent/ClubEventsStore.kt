// The club events (classes) the app stored: the events, their schedules, and for coaches the registrations, attendees and ratings.
package app.core.data.store.clubevent

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.tableExists
import app.ixbedor.db.IxbeDorScheduleTable
import app.ixbedor.db.IxbeDorTable
import app.ixbedor.db.attendee.IxbeDorAttendeeTable
import app.ixbedor.db.rating.IxbeDorRatingTable
import app.ixbedor.db.registration.IxbeDorRegistrationTable

class ClubEventsStore {

    /** Deletes the rows of every club event table the database has; returns how many went. */
    fun deleteAll(database: SQLiteDatabase): Int {
        var deleted = 0
        for (table in TABLES) {
            // the coaching tables exist only in the coaching build
            if (tableExists(database, table)) {
                deleted += database.delete(table, "1", null)
            }
        }
        return deleted
    }

    companion object {
        private val TABLES = listOf(
            IxbeDorTable.TABLE_NAME,
            IxbeDorScheduleTable.TABLE_NAME,
            IxbeDorRegistrationTable.TABLE_NAME,
            IxbeDorAttendeeTable.TABLE_NAME,
            IxbeDorRatingTable.TABLE_NAME
        )
    }
}
