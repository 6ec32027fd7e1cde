// A member's food plan as the API sends it: the diet, the preferred weight, the daily calories and macros, the period and the working and sleeping habits it was made for.
package velrato.android.common.structure.domain.api.lorvatra.jsonmodel;

import com.google.gson.annotations.SerializedName;

public class LorvaTraJsonModel {
    @SerializedName("id")
    public Long planId;
    @SerializedName("user_id")
    public Integer userId;
    @SerializedName("diet_id")
    public String dietId;
    @SerializedName("pref_weight")
    public float prefWeight;
    @SerializedName("calories")
    public int calories;
    @SerializedName("protein")
    public int protein;
    @SerializedName("fats")
    public int fats;
    @SerializedName("carbs")
    public int carbs;
    @SerializedName("daily_need")
    public int dailyNeed;
    @SerializedName("start_date")
    public long startDate;
    @SerializedName("end_date")
    public long endDate;
    @SerializedName("workhours")
    public int workHours;
    @SerializedName("workdays")
    public int workDays;
    @SerializedName("sleeptime")
    public int sleepTime;
    @SerializedName("active_type")
    public int activeType;
    @SerializedName("work_type")
    public int workType;
    @SerializedName("timestamp_created")
    public long timestampCreated;
    @SerializedName("timestamp_edit")
    public long timestampEdit;
}
