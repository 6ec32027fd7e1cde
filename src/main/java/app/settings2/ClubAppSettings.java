/*
 * Groups a club's home screen settings with its ordered navigation items under the club id.
 * ClubAppSettingsMapper sets this clubId and the settings' clubId from the same source value, so
 * the two match.
 */
package app.settings2;

import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItem;

import java.util.List;

import app.homescreen.HomeScreenSettings;

public class ClubAppSettings {

    public final long clubId;
    public final List<NavigationItem> navigationItems;
    public final HomeScreenSettings homeScreenSettings;

    public ClubAppSettings(long clubId, HomeScreenSettings homeScreenSettings, List<NavigationItem> navigationItems) {
        this.clubId = clubId;
        this.homeScreenSettings = homeScreenSettings;
        this.navigationItems = navigationItems;
    }
}
