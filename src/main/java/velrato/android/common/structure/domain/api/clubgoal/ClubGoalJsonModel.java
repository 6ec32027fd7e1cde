package velrato.android.common.structure.domain.api.clubgoal;

import com.squareup.moshi.Json;

/**
 * One of a club's own training goals as the API sends it: the goal's id, its technical value, its
 * shown name, whether the club has it switched on, and its place in the club's order.
 */
public final class ClubGoalJsonModel {
    @Json(name = "goal_id")
    public long goalId;
    @Json(name = "technical_value")
    public String technicalValue;
    @Json(name = "enabled")
    public boolean enabled;
    @Json(name = "name")
    public String name;
    @Json(name = "order")
    public long order;
}
