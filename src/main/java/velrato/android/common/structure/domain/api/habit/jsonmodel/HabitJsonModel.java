package velrato.android.common.structure.domain.api.habit.jsonmodel;

import com.squareup.moshi.Json;

/**
 * One habit as the API sends it: its id, owner, type, whether it is kept, its daily goal, its
 * preferred days (comma-separated day values) and its creation and change times in epoch
 * milliseconds.
 */
public final class HabitJsonModel {
    @Json(name = "habit_guid")
    public String remoteId;
    @Json(name = "user_id")
    public long userId;
    @Json(name = "type")
    public String type;
    @Json(name = "enabled")
    public boolean enabled;
    @Json(name = "daily_goal")
    public float dailyGoal;
    @Json(name = "preferred_days")
    public String preferredDays;
    @Json(name = "created")
    public long created;
    @Json(name = "modified")
    public long modified;
}
