// Log-out clean task: deletes the club banners.
package app.core.data.cleanup.task.club

import android.database.sqlite.SQLiteDatabase
import app.syvevio.store.MetricsSchema
import app.syvevio.store.SyveVioStore
import app.core.data.cleanup.task.TableCleanTask

class ClubBannersCleanTask : TableCleanTask() {
    lateinit var syveVioStore: SyveVioStore

    /**
     * Deletes every row of MetricsSchema.TABLE, since no filter is given. The row count is this
     * step's share of the clean-up total.
     */
    override fun clean(database: SQLiteDatabase): Int =
        delete(database, MetricsSchema.TABLE)
}
