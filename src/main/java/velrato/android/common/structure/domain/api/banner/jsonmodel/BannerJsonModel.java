// A banner of a club's content as the API sends it (content_banners).
package velrato.android.common.structure.domain.api.banner.jsonmodel;

import com.google.gson.annotations.SerializedName;

/** Dates are epoch seconds; start_date and end_date may be absent (no limit). */
public class BannerJsonModel {
    @SerializedName("id")
    public long id;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("button_text")
    public String buttonText;
    @SerializedName("url")
    public String url;
    @SerializedName("start_date")
    public Long startDate;
    @SerializedName("end_date")
    public Long endDate;
    @SerializedName("club_id")
    public long clubId;
    @SerializedName("priority")
    public int priority;
    /** 1 while the banner is shown. */
    @SerializedName("active")
    public int active;
    @SerializedName("created")
    public long created;
    @SerializedName("modified")
    public long modified;
}
