// A tile of the club's home screen: a navigation item of the club (or one of the default tiles),
// opening its link when tapped.
package app.club.model;

import app.adapter.AdapterItem;

public final class ClubItem implements AdapterItem {

    /** The horizontal alignment of the tile's title, as the club's settings name it. */
    public enum Alignment {
        LEFT("left"),
        CENTER("center"),
        RIGHT("right");

        public final String alignment;

        Alignment(String alignment) {
            this.alignment = alignment;
        }

        public String getAlignment() {
            return alignment;
        }
    }

    public final String title;
    public final String imageUrl;
    public final String backgroundColor;
    /** The link the tile opens: a web page or a deep link of the app. */
    public final String targetLink;
    /** The authentication method a web page opens with; empty for none. */
    public final String webLink;
    public final boolean textShadowEnabled;
    public final Alignment alignment;
    /** A drawable shown instead of an image (the default tiles); 0 for none. */
    public final int iconRes;
    /** Set by the home screen for tiles that do not start a row of the grid. */
    public boolean isNotFirstInRow;

    public ClubItem(String title, String imageUrl, String backgroundColor, String targetLink, String webLink,
            boolean textShadowEnabled, Alignment alignment, int iconRes) {
        this.title = title == null ? "" : title;
        this.imageUrl = imageUrl == null ? "" : imageUrl;
        this.backgroundColor = backgroundColor == null ? "#00000000" : backgroundColor;
        this.targetLink = targetLink == null ? "" : targetLink;
        this.webLink = webLink == null ? "" : webLink;
        this.textShadowEnabled = textShadowEnabled;
        this.alignment = alignment == null ? Alignment.CENTER : alignment;
        this.iconRes = iconRes;
    }

    /**
     * The constructor with defaults as the tile builder calls it: each bit of mask set means the
     * argument at that position (0 = title) takes its default (image none, transparent background,
     * no web link, text shadow on, centred title).
     */
    public ClubItem(String title, String imageUrl, String backgroundColor, String targetLink, String webLink,
            boolean textShadowEnabled, Alignment alignment, int iconRes, int mask, Object marker) {
        this(title,
                (mask & 2) != 0 ? null : imageUrl,
                (mask & 4) != 0 ? null : backgroundColor,
                targetLink,
                (mask & 16) != 0 ? null : webLink,
                (mask & 32) != 0 || textShadowEnabled,
                (mask & 64) != 0 ? Alignment.CENTER : alignment,
                iconRes);
    }

    @Override
    public long getItemId() {
        return (title + targetLink).hashCode();
    }

    @Override
    public int getViewType() {
        return Integer.MAX_VALUE - 1;
    }
}
