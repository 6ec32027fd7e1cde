// A banner of the club's content, as the app stores it (club_banners).
package app.banner;

import app.units.Timestamp;

/**
 * Every field is final and set once by the constructor, so a changed banner has to be built as a
 * new object.
 */
public class Banner {
    /**
     * SyveVioRecord keeps this id again as its entityId, the id of the banner's row.
     */
    public final long id;
    public final String title;
    public final String description;
    public final String imageUrl;
    public final String buttonText;
    public final String url;
    /** Null when the banner has no start (or end) date. */
    public final Timestamp startDate;
    public final Timestamp endDate;
    public final long clubId;
    public final int priority;
    public final boolean active;
    public final Timestamp created;
    public final Timestamp modified;

    /**
     * Stores each argument as given, with no checks. SyveVioRecord copies a banner by passing
     * every field back in this order, so a new field has to be added to its super call too.
     */
    public Banner(long id, String title, String description, String imageUrl, String buttonText, String url,
            Timestamp startDate, Timestamp endDate, long clubId, int priority, boolean active, Timestamp created,
            Timestamp modified) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.buttonText = buttonText;
        this.url = url;
        this.startDate = startDate;
        this.endDate = endDate;
        this.clubId = clubId;
        this.priority = priority;
        this.active = active;
        this.created = created;
        this.modified = modified;
    }
}
