package app.account.model;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One card of a navigation card list (account screen, client info): an icon, a title given as a
 * string resource or as text, an optional subtitle (resource or text), and the type key that the
 * card's click listener matches to pick the screen it opens.
 */
public final class NavigationCardItem {
    public final int iconResId;
    public final Integer titleResId;
    public final String title;
    public final Integer subtitleResId;
    public final String subtitle;
    public final String type;

    public NavigationCardItem(int iconResId, Integer titleResId, String title, Integer subtitleResId, String subtitle, String type) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.title = title;
        this.subtitleResId = subtitleResId;
        this.subtitle = subtitle;
        this.type = type;
    }

    /**
     * Kotlin default-argument constructor: mask bits 1..16 default the title resource, title,
     * subtitle resource and subtitle to null.
     */
    public NavigationCardItem(int iconResId, Integer titleResId, String title, Integer subtitleResId, String subtitle, String type, int mask, DefaultConstructorMarker marker) {
        this(iconResId,
                (mask & 2) != 0 ? null : titleResId,
                (mask & 4) != 0 ? null : title,
                (mask & 8) != 0 ? null : subtitleResId,
                (mask & 16) != 0 ? null : subtitle,
                type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NavigationCardItem)) {
            return false;
        }
        NavigationCardItem other = (NavigationCardItem) o;
        return iconResId == other.iconResId
                && Objects.equals(titleResId, other.titleResId)
                && Objects.equals(title, other.title)
                && Objects.equals(subtitleResId, other.subtitleResId)
                && Objects.equals(subtitle, other.subtitle)
                && Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(iconResId, titleResId, title, subtitleResId, subtitle, type);
    }

    @Override
    public String toString() {
        return "NavigationCardItem(iconResId=" + iconResId + ", titleResId=" + titleResId + ", title=" + title
                + ", subtitleResId=" + subtitleResId + ", subtitle=" + subtitle + ", type=" + type + ")";
    }
}
