package app.club.model;

/**
 * Banner row with text fields that are never null; a null input becomes an empty string.
 */
public final class BannerEntity {
    public final long id;
    public final String imageUrl;
    public final String linkUrl;
    public final String subtitle;
    public final String title;

    /**
     * Argument order is id, title, subtitle, link URL, image URL; the fourth argument is the link
     * and the fifth the image, so callers must keep that order.
     */
    public BannerEntity(long j, String str, String str2, String str3, String str4, String str5) {
        this.id = j;
        if (str == null) {
            str = "";
        }
        this.title = str;
        if (str2 == null) {
            str2 = "";
        }
        this.subtitle = str2;
        if (str4 == null) {
            str4 = "";
        }
        this.imageUrl = str4;
        if (str3 == null) {
            str3 = "";
        }
        this.linkUrl = str3;
    }
}
