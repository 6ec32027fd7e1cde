// Log-out clean task: deletes the content the clubs subscribed to.
package fitness.activity.cleanup

import android.database.sqlite.SQLiteDatabase
import app.db.clubcontent.ClubSubscribedContentTable
import app.core.data.cleanup.task.TableCleanTask

class ClubSubscribedContentCleanTask : TableCleanTask() {
    lateinit var clubContentSchema: ClubSubscribedContentTable

    override fun clean(database: SQLiteDatabase): Int =
        delete(database, ClubSubscribedContentTable.TABLE_NAME)
}
