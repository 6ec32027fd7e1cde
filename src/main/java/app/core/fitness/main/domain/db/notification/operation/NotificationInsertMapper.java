/*
 * Each downloaded notification becomes one row of the notification table. sizeOf builds that row
 * from the item's fields, writes it, and returns 1 when it was stored and 0 when it was not.
 */
package app.core.fitness.main.domain.db.notification.operation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.core.data.store.notification.NotificationTable;
import app.database.operation.ListSumOperation;
import notificationmapper.NotificationItem;

/**
 * Stores the downloaded notifications in one transaction: a notification already stored (same
 * guid) is replaced by the server's state. Emits how many rows it wrote.
 */
public final class NotificationInsertMapper extends ListSumOperation<NotificationItem> {

    public NotificationInsertMapper(List<? extends NotificationItem> notifications) {
        super(notifications);
    }

    @Override
    public int sizeOf(NotificationItem notification) {
        ContentValues values = new ContentValues();
        values.put("push_notification_guid", notification.guid);
        values.put("notification_text", notification.text);
        values.put("notification_image", notification.image);
        values.put("deeplink", notification.deeplink);
        // SQLite has no boolean type, so every flag is stored as 1 or 0.
        values.put("viewed", notification.seen ? 1 : 0);
        values.put("clicked", notification.clicked ? 1 : 0);
        // A notification without a timestamp is stored as 0, not NULL, so the column always holds
        // a number.
        values.put("timestamp", notification.timestamp == null ? 0L : notification.timestamp.getMillis());
        values.put("dirty", notification.dirty ? 1 : 0);
        values.put("deleted", notification.deleted ? 1 : 0);
        // With CONFLICT_REPLACE, a row that breaks a uniqueness constraint is deleted and this one
        // is inserted. Any column not put above falls back to its default.
        long row = database.insertWithOnConflict(NotificationTable.TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        // insertWithOnConflict returns -1 on failure and a row id otherwise, so each item counts
        // as at most one row.
        return row == -1 ? 0 : 1;
    }
}
