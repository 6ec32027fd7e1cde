// Reads the member's notifications that the notification sync stored in the notification table.
package velrato.android.virtuagym.structure.domain.model.notification

import android.database.sqlite.SQLiteDatabase
import app.core.data.store.notification.NotificationTable
import notificationmapper.NotificationItem
import notificationmapper.NotificationMapper
import rx.Single
import velrato.android.virtuagym.Virtuagym

class NotificationDataSource(private val database: () -> SQLiteDatabase = { Virtuagym.db.readableDatabase }) {

    lateinit var mapper: NotificationMapper

    /** The notifications not deleted on the server, newest first. */
    fun findAll(): Single<List<NotificationItem>> = Single.fromCallable {
        database().query(NotificationTable.TABLE_NAME, null, "deleted IS NULL OR deleted = ?", arrayOf("0"),
                null, null, "timestamp DESC").use { cursor ->
            val items = mutableListOf<NotificationItem>()
            while (cursor.moveToNext()) {
                items.add(mapper.fromCursor(cursor))
            }
            items
        }
    }
}
