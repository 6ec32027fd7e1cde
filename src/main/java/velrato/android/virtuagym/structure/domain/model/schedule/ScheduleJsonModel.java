// One schedule (timetable) of a club, as the club API sends it (GET .../schedules "results" items).
package velrato.android.virtuagym.structure.domain.model.schedule;

import com.google.gson.annotations.SerializedName;

public class ScheduleJsonModel {
    @SerializedName("id")
    public long id;
    @SerializedName("club_id")
    public long clubId;
    @SerializedName("name")
    public String name;
    @SerializedName("sort_order")
    public int sortOrder;
    @SerializedName("deleted")
    public int deleted;
}
