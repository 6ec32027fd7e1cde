// A navigation item of a club's app settings as the API sends it.
package velrato.android.common.structure.domain.api.clubsettings.jsonmodel;

import com.google.gson.annotations.SerializedName;

/**
 * The item's fields under the names NavigationItemMapper reads. visibility: 0 none, 1 menu,
 * 2 home screen, 3 both; link_type "web" marks a web page whose link_value names the
 * authentication method it opens with.
 */
public class NavigationItemJsonModel {
    @SerializedName("id")
    public long id;
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("type")
    public String type;
    @SerializedName("order")
    public int order;
    @SerializedName("label")
    public String label;
    @SerializedName("custom")
    public boolean custom;
    @SerializedName("highlighted")
    public boolean highlighted;
    @SerializedName("url")
    public String url;
    @SerializedName("color")
    public String color;
    @SerializedName("icon")
    public String icon;
    @SerializedName("image")
    public String image;
    @SerializedName("visibility")
    public int visibility;
    @SerializedName("link_type")
    public String linkType;
    @SerializedName("link_value")
    public String linkValue;
    @SerializedName("open_external")
    public int openExternal;
}
