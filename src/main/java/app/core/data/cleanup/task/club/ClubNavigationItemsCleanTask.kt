// Log-out clean task: deletes the clubs' navigation items.
package app.core.data.cleanup.task.club

import android.database.sqlite.SQLiteDatabase
import app.db.navigation.NavigationItemTable
import app.core.data.cleanup.task.TableCleanTask

class ClubNavigationItemsCleanTask : TableCleanTask() {
    lateinit var navigationSchema: NavigationItemTable

    /**
     * All navigation item rows are deleted without a filter. The returned count feeds the sum
     * CleanEntryList emits.
     */
    override fun clean(database: SQLiteDatabase): Int =
        delete(database, NavigationItemTable.tableName)
}
