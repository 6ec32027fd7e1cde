// The member's progress towards one achievement, as the club API sends it.
package velrato.android.features.achievements.domain.api.achievementinstance.jsonmodel;

import com.google.gson.annotations.SerializedName;

/** One achievement instance: its id, the definition it counts towards, the amount so far, whether earned. */
public class AchievementInstanceJsonModel {
    @SerializedName("id")
    public long instanceId;
    /** The definition's id (seconds-style API value). */
    @SerializedName("achievement_id")
    public long definitionId;
    @SerializedName("award_amount")
    public int awardAmount;
    /** 1 when earned. */
    @SerializedName("completed")
    public int completed;
}
