// The header of the club's home screen: the club's logo on its background (a colour, an image or
// nothing), as the primary club's settings give them.
package app.club.model;

import app.adapter.AdapterItem;
import app.club.mapping.RalveNorFlags;
import app.ui.extensions.ViewUtils;

public final class HeaderItem implements AdapterItem {

    /** What the header shows behind the logo ("primary_club.header_background_type"). */
    public enum Background {
        COLOR,
        IMAGE,
        NONE;

        public static final Companion Companion = new Companion();

        public static final class Companion {
            /** "color" or "image"; anything else shows no background. */
            public Background fromString(String type) {
                if ("color".equalsIgnoreCase(type)) {
                    return COLOR;
                }
                if ("image".equalsIgnoreCase(type)) {
                    return IMAGE;
                }
                return NONE;
            }
        }
    }

    public final String logoUrl;
    public final String backgroundImageUrl;
    public final Background type;
    /** The club's features, which decide the border under the header. */
    public final RalveNorFlags clubFeatures;

    public HeaderItem(String logoUrl, String backgroundImageUrl, Background type) {
        this.logoUrl = logoUrl == null ? "" : logoUrl;
        this.backgroundImageUrl = backgroundImageUrl == null ? "" : backgroundImageUrl;
        this.type = type;
        this.clubFeatures = ViewUtils.getAppComponent().clubFeatures();
    }

    @Override
    public long getItemId() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getViewType() {
        return Integer.MAX_VALUE;
    }
}
