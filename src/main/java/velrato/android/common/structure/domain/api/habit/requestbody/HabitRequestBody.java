// The body of a new habit sent to the habits service.
package velrato.android.common.structure.domain.api.habit.requestbody;

import com.squareup.moshi.Json;

/** A habit as the habits service creates it (POST clubs/{club}/habits/users/{user}). */
public class HabitRequestBody {
    @Json(name = "type")
    public String type;
    @Json(name = "enabled")
    public boolean enabled;
    @Json(name = "daily_goal")
    public float dailyGoal;
    /** The preferred days as the habit table keeps them (comma-separated day values). */
    @Json(name = "preferred_days")
    public String preferredDays;
    /** Milliseconds. */
    @Json(name = "created")
    public long created;
    /** Milliseconds. */
    @Json(name = "modified")
    public long modified;
}
