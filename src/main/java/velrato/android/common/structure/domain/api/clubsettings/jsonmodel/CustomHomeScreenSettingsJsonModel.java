// The custom home screen settings of a club's app as the API sends them.
package velrato.android.common.structure.domain.api.clubsettings.jsonmodel;

import com.google.gson.annotations.SerializedName;

/**
 * The fields ClubAppSettingsMapper reads, each under the JSON name of the settings column it is
 * stored in (see HomeScreenSettingsCursorMapper, which reads them back column by column);
 * use_background_image and background_overlay_opacity may be absent.
 */
public class CustomHomeScreenSettingsJsonModel {
    @SerializedName("background_color")
    public String title;
    @SerializedName("items_per_row")
    public int columnCount;
    @SerializedName("horizontal_text_alignment")
    public String horizontalTextAlignment;
    @SerializedName("text_shadow_enabled")
    public boolean showTitle;
    @SerializedName("shape")
    public String homeScreenItemsShape;
    @SerializedName("header_background_type")
    public String backgroundColor;
    @SerializedName("use_background_image")
    public Boolean useDefaultBackground;
    @SerializedName("background_image")
    public String coverImageUrl;
    @SerializedName("background_overlay_color")
    public String footerText;
    @SerializedName("background_overlay_opacity")
    public Float itemScale;
    @SerializedName("tile_border_color")
    public String fontColor;
}
