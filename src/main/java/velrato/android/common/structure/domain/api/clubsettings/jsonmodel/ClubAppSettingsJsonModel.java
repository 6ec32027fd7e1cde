// The app settings of one club as the API sends them: its home screen and its navigation items.
package velrato.android.common.structure.domain.api.clubsettings.jsonmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClubAppSettingsJsonModel {
    @SerializedName("club_id")
    public long clubId;
    @SerializedName("customization")
    public CustomHomeScreenSettingsJsonModel customization;
    @SerializedName("navigation_items")
    public List<NavigationItemJsonModel> navigationItems;
}
