/*
 * Immutable banner record built from one database row, where nullable text columns are normalised
 * on construction.
 */
package app.club.model;

public final class BannerEntity {
    public final long id;
    public final String imageUrl;
    public final String linkUrl;
    public final String subtitle;
    public final String title;

    public BannerEntity(long id, String title, String subtitle, String linkUrl, String imageUrl, String extra) {
        this.id = id;
        // Each text field swaps null for "", so a row with no subtitle yields subtitle "" and
        // readers never need a null check on these four fields.
        if (title == null) {
            title = "";
        }
        this.title = title;
        if (subtitle == null) {
            subtitle = "";
        }
        this.subtitle = subtitle;
        if (imageUrl == null) {
            imageUrl = "";
        }
        this.imageUrl = imageUrl;
        if (linkUrl == null) {
            linkUrl = "";
        }
        this.linkUrl = linkUrl;
    }
}
