/*
 * Converts a list of club settings JSON models into ClubAppSettings, one per input model and in
 * input order. For each model it copies the customization fields directly into a
 * HomeScreenSettings. It maps each navigation item through the NavigationItemMapper and skips
 * items whose visibility is unknown. Both mapper fields must be assigned before the call.
 */
package app.settings2;

import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel;
import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.CustomHomeScreenSettingsJsonModel;
import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.NavigationItemJsonModel;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItem;

import java.util.ArrayList;
import java.util.List;

import app.homescreen.HomeScreenSettings;
import app.homescreen.HomeScreenSettingsCursorMapper;
import k.a.d.d.b.clubnavigation.NavigationItemMapper;
import app.model.CursorMapper;

public class ClubAppSettingsMapper implements CursorMapper.CursorConverter<ClubAppSettingsJsonModel, ClubAppSettings> {

    public NavigationItemMapper navigationItemMapper;

    public HomeScreenSettingsCursorMapper homeScreenSettingsMapper;

    @Override
    public List<ClubAppSettings> fromJsonModels(List<ClubAppSettingsJsonModel> models) {
        List<ClubAppSettings> apiModels = new ArrayList<>();
        for (ClubAppSettingsJsonModel jsonModel : models) {
            long clubId = jsonModel.clubId;
            CustomHomeScreenSettingsJsonModel customization = jsonModel.customization;
            if (homeScreenSettingsMapper == null) {
                throw null;
            }
            HomeScreenSettings homeScreenSettings = new HomeScreenSettings(clubId, customization.title, customization.columnCount, customization.horizontalTextAlignment, customization.showTitle, customization.homeScreenItemsShape, customization.backgroundColor, customization.useDefaultBackground, customization.coverImageUrl, customization.footerText, customization.itemScale, customization.fontColor);
            List<NavigationItemJsonModel> navigationItemJsonModels = jsonModel.navigationItems;
            if (navigationItemMapper == null) {
                throw null;
            }
            List<NavigationItem> navigationItems = new ArrayList<>();
            // A null navigation item list gives an empty list rather than an error. For example,
            // three items where the second has an unknown visibility give a list holding the first
            // and the third, in that order.
            for (int i = 0; navigationItemJsonModels != null && i < navigationItemJsonModels.size(); i++) {
                try {
                    navigationItems.add(navigationItemMapper.toNavigationItem(navigationItemJsonModels.get(i), clubId));
                } catch (NavigationItem.Visibility.UnknownNavigationItemVisibility e) {
                    // Items with an unknown visibility are skipped
                    e.printStackTrace();
                }
            }
            apiModels.add(new ClubAppSettings(clubId, homeScreenSettings, navigationItems));
        }
        return apiModels;
    }
}
