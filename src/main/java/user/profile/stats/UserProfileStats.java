// A member's activity totals as the club API sends them: time (seconds), calories (kcal), distance (km) and steps; a total the server does not know is null.
package user.profile.stats;

import org.json.JSONObject;

public final class UserProfileStats {
    public final Integer duration;
    public final Integer calories;
    public final Integer distance;
    public final Integer steps;

    public UserProfileStats(Integer duration, Integer calories, Integer distance, Integer steps) {
        this.duration = duration;
        this.calories = calories;
        this.distance = distance;
        this.steps = steps;
    }

    /** The totals of a {"duration", "calories", "distance", "steps"} object. */
    public static UserProfileStats fromJson(JSONObject json) {
        return new UserProfileStats(optInteger(json, "duration"), optInteger(json, "calories"), optInteger(json, "distance"),
                optInteger(json, "steps"));
    }

    private static Integer optInteger(JSONObject json, String name) {
        return json.isNull(name) ? null : Integer.valueOf(json.optInt(name));
    }
}
