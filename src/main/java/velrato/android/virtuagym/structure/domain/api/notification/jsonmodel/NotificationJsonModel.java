package velrato.android.virtuagym.structure.domain.api.notification.jsonmodel;

import com.google.gson.annotations.SerializedName;

/** A notification as the club API sends it; its timestamp is in epoch milliseconds. */
public class NotificationJsonModel {
    @SerializedName("guid")
    public String guid;
    @SerializedName("text")
    public String text;
    @SerializedName("image")
    public String image;
    @SerializedName("deeplink")
    public String deeplink;
    @SerializedName("viewed")
    public boolean viewed;
    @SerializedName("clicked")
    public boolean clicked;
    @SerializedName("deleted")
    public boolean deleted;
    @SerializedName("timestamp")
    public long timestamp;
}
