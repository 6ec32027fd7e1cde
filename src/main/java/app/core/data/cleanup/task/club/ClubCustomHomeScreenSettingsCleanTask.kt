// Log-out clean task: deletes the clubs' custom home screen settings.
package app.core.data.cleanup.task.club

import android.database.sqlite.SQLiteDatabase
import app.db.homescreen.CustomHomeScreenSettingsTable
import app.core.data.cleanup.task.TableCleanTask

class ClubCustomHomeScreenSettingsCleanTask : TableCleanTask() {
    lateinit var homeScreenSchema: CustomHomeScreenSettingsTable

    override fun clean(database: SQLiteDatabase): Int =
        delete(database, CustomHomeScreenSettingsTable.TABLE_NAME)
}
