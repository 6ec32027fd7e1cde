// The price link of a schedule event: its label, where to pay, and who the price is for ("members" or other).
package velrato.android.virtuagym.structure.domain.model.schedule;

import com.google.gson.annotations.SerializedName;

public class ScheduleEventLinkJsonModel {
    @SerializedName("label")
    public String label;
    @SerializedName("url")
    public String url;
    @SerializedName("type")
    public String type;
}
