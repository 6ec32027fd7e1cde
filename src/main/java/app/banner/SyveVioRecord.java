// A club banner as a stored record of the banner store: the banner, the id its row is kept under, and whether the server already has it.
package app.banner;

public class SyveVioRecord extends Banner {
    /** The row's id in the banner table (the banner's id). */
    public final long entityId;
    /** A synced record is removed from the local table by the store; an unsynced one is written. */
    public final boolean isSynced;

    public SyveVioRecord(Banner banner, boolean isSynced) {
        super(banner.id, banner.title, banner.description, banner.imageUrl, banner.buttonText, banner.url, banner.startDate,
                banner.endDate, banner.clubId, banner.priority, banner.active, banner.created, banner.modified);
        this.entityId = banner.id;
        this.isSynced = isSynced;
    }
}
