/*
 * Turns one NavigationItemJsonModel into a NavigationItem tied to the caller's clubId. It copies
 * most fields straight through and converts two of them.
 */
package k.a.d.d.b.clubnavigation;

import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.NavigationItemJsonModel;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItem;

import app.android.common.structure.model.Mapper;

public class NavigationItemMapper extends Mapper {
    public final NavigationItem toNavigationItem(NavigationItemJsonModel navigationItemJsonModel, long clubId) {
        // The integer visibility from the API becomes the enum value chosen by
        // NavigationItem.Visibility.fromInt.
        NavigationItem.Visibility fromInt = NavigationItem.Visibility.fromInt(navigationItemJsonModel.visibility);
        // openExternal becomes true only when it equals 1; 0, 2 or any other value gives false.
        return new NavigationItem(navigationItemJsonModel.id, clubId, navigationItemJsonModel.enabled, navigationItemJsonModel.type, navigationItemJsonModel.order, navigationItemJsonModel.label, navigationItemJsonModel.custom, navigationItemJsonModel.highlighted, navigationItemJsonModel.url, navigationItemJsonModel.color, navigationItemJsonModel.icon, navigationItemJsonModel.image, fromInt, navigationItemJsonModel.linkType, navigationItemJsonModel.linkValue, navigationItemJsonModel.openExternal == 1);
    }
}
