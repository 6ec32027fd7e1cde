package app.core.fitness.main.domain.db.notification.operation;

import java.util.List;

import app.core.data.store.notification.NotificationTable;
import app.database.operation.ListSumOperation;
import notificationmapper.NotificationItem;

/** Removes the notifications deleted on the server, by guid, in one transaction; emits how many rows went. */
public final class NotificationDeleteMapper extends ListSumOperation<NotificationItem> {

    public NotificationDeleteMapper(List<? extends NotificationItem> notifications) {
        super(notifications);
    }

    @Override
    public int sizeOf(NotificationItem notification) {
        return database.delete(NotificationTable.TABLE_NAME, "push_notification_guid = ?",
                new String[]{notification.guid});
    }
}
