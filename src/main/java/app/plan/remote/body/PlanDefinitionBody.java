/*
 * Builds the plan definition post body by writing each argument under its server key. The day
 * names and the equipment keys become JSON arrays. The activities become an array of days, and
 * each day is an array of activity bodies made by one ActivityRequester. Any JSONException from a
 * put is rethrown as an IllegalStateException, so callers never see a checked exception.
 */
package app.plan.remote.body;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

import app.activity.mapping.Activity2;
import app.activity.request.query.ActivityRequester;
import app.api.body.JsonRequestBody;
import app.club.info.ClubInfo;
import k.a.d.d.b.l.goal.Goal;

/**
 * The body of a plan definition post: its name, goal, difficulty, day names, days per week,
 * description, equipment and per day its activities (each as an activity body).
 */
public final class PlanDefinitionBody extends JsonRequestBody {

    public PlanDefinitionBody(String name, Goal goal, ClubInfo difficulty, List<String> dayNames, int daysPerWeek,
            String description, List<String> equipmentKeys, List<List<Activity2>> daysWithActivities,
            String thumbnail, String equipment) {
        try {
            put("name", name);
            // goal and difficulty must not be null, since only their ids are read here.
            put("goal", goal.id);
            put("difficulty", difficulty.getId());
            put("day_names", new JSONArray(dayNames));
            put("perweek", daysPerWeek);
            put("descr", description);
            // Null equipment keys leave the key out entirely rather than sending an empty array.
            if (equipmentKeys != null) {
                put("equipment_keys", new JSONArray(equipmentKeys));
            }
            putString("thumbnail", thumbnail);
            putString("equipment", equipment);
            ActivityRequester activityBodies = new ActivityRequester();
            JSONArray days = new JSONArray();
            // The outer list order is the day order. For example, two days with three activities
            // and one activity give [[a, b, c], [d]].
            for (List<Activity2> day : daysWithActivities) {
                JSONArray activities = new JSONArray();
                for (Activity2 activity : day) {
                    activities.put(activityBodies.getRequestBody(activity));
                }
                days.put(activities);
            }
            put("activities", days);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
