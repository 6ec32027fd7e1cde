// One navigation item of a club's app: a tile of the club's home screen, an entry of its menu (the
// home screen's tabs), or both, as the club's app settings define it.
package velrato.android.common.structure.domain.model.club.navigationitem;

/** A club's navigation item, mapped from the club app settings the API sends. */
public final class NavigationItem {

    /** Where the item is shown: nowhere, in the menu, on the home screen, or in both. */
    public enum Visibility {
        NONE(0),
        MENU(1),
        HOME_SCREEN(2),
        MENU_AND_HOME_SCREEN(3);

        public final int value;

        Visibility(int value) {
            this.value = value;
        }

        public boolean inMenu() {
            return this == MENU || this == MENU_AND_HOME_SCREEN;
        }

        public boolean onHomeScreen() {
            return this == HOME_SCREEN || this == MENU_AND_HOME_SCREEN;
        }

        /** The visibility the API sends as a number; any other number is refused. */
        public static Visibility fromInt(int value) {
            for (Visibility visibility : values()) {
                if (visibility.value == value) {
                    return visibility;
                }
            }
            throw new UnknownNavigationItemVisibility(value);
        }

        /** A visibility number the app does not know. */
        public static final class UnknownNavigationItemVisibility extends RuntimeException {
            public UnknownNavigationItemVisibility(int value) {
                super("Unknown navigation item visibility: " + value);
            }
        }
    }

    public final long id;
    public final long clubId;
    public final boolean enabled;
    public final String type;
    public final int order;
    public final String label;
    public final boolean custom;
    public final boolean highlighted;
    public final String url;
    public final String color;
    public final String icon;
    public final String image;
    public final Visibility visibility;
    public final String linkType;
    public final String linkValue;
    public final boolean openExternal;

    public NavigationItem(long id, long clubId, boolean enabled, String type, int order, String label, boolean custom,
            boolean highlighted, String url, String color, String icon, String image, Visibility visibility,
            String linkType, String linkValue, boolean openExternal) {
        this.id = id;
        this.clubId = clubId;
        this.enabled = enabled;
        this.type = type;
        this.order = order;
        this.label = label;
        this.custom = custom;
        this.highlighted = highlighted;
        this.url = url;
        this.color = color;
        this.icon = icon;
        this.image = image;
        this.visibility = visibility;
        this.linkType = linkType;
        this.linkValue = linkValue;
        this.openExternal = openExternal;
    }
}
