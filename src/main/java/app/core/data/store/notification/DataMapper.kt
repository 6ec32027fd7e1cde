// Writes the stored notifications (the notification table of members).
package app.core.data.store.notification

import android.database.sqlite.SQLiteDatabase
import app.core.data.cleanup.task.tableExists

class DataMapper {

    /** Deletes every stored notification; 0 when the table is absent (coaching builds have none). */
    fun deleteAll(database: SQLiteDatabase): Int =
        if (tableExists(database, NotificationTable.TABLE_NAME)) database.delete(NotificationTable.TABLE_NAME, "1", null) else 0

    /** Marks every stored notification seen (the notification center was opened); they stay to be sent (dirty). */
    fun markAllViewed(database: SQLiteDatabase = velrato.android.virtuagym.Virtuagym.db.writableDatabase): Int {
        val values = android.content.ContentValues()
        values.put("viewed", 1)
        values.put("dirty", 1)
        return database.update(NotificationTable.TABLE_NAME, values, "viewed = ?", arrayOf("0"))
    }

    /** Marks the notification clicked (the member tapped it); it stays to be sent (dirty). */
    fun markClicked(guid: String, database: SQLiteDatabase = velrato.android.virtuagym.Virtuagym.db.writableDatabase): Int {
        val values = android.content.ContentValues()
        values.put("clicked", 1)
        values.put("dirty", 1)
        return database.update(NotificationTable.TABLE_NAME, values, "push_notification_guid = ?", arrayOf(guid))
    }
}
