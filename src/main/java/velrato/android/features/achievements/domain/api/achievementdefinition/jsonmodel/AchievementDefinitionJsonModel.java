// An achievement definition as the club API sends it.
package velrato.android.features.achievements.domain.api.achievementdefinition.jsonmodel;

import com.google.gson.annotations.SerializedName;

/** What the server defines of an achievement: its id (as text), title, points, and how it is earned. */
public class AchievementDefinitionJsonModel {
    @SerializedName("id")
    public String id;
    @SerializedName("key")
    public String key;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    /** 1 when the achievement shows only once earned. */
    @SerializedName("hidden")
    public int hidden;
    @SerializedName("points")
    public int points;
    @SerializedName("category")
    public String category;
    /** The event that earns it. */
    @SerializedName("unlock_event")
    public String unlockEvent;
    @SerializedName("image_url")
    public String imageUrl;
}
