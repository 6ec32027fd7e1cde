// The member's stored notifications (the notification table) as the Me tab's header reads them.
package velrato.android.virtuagym.structure.domain.db.notification;

import notificationmapper.NotificationMapper;

public final class NotificationRepository {
    /** Maps a row of the notification table. */
    public NotificationMapper mapper;
}
