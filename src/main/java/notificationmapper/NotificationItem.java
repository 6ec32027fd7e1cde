package notificationmapper;

import app.units.Timestamp;

/**
 * One notification of the member's notification center: its text, picture and deep link, whether
 * the member has seen or clicked it, and whether it was deleted on the server or changed here and
 * not yet sent (dirty).
 */
public class NotificationItem {
    public final String guid;
    public final String text;
    public final String image;
    public final String deeplink;
    /** Seen by the member (the "viewed" column). */
    public boolean seen;
    public boolean clicked;
    public boolean deleted;
    public boolean dirty;
    /** Already announced to the member; a notification seen is never announced again. */
    public boolean notified;
    public final Timestamp timestamp;

    public NotificationItem(String guid, String text, String image, String deeplink, boolean seen, boolean clicked,
                            boolean deleted, boolean dirty, Timestamp timestamp) {
        this.guid = guid;
        this.text = text;
        this.image = image;
        this.deeplink = deeplink;
        this.seen = seen;
        this.clicked = clicked;
        this.deleted = deleted;
        this.dirty = dirty;
        this.notified = seen;
        this.timestamp = timestamp;
    }
}
