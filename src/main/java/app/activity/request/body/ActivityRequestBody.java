/*
 * Builds the JSON body for creating or updating an activity from its separate fields. It converts
 * flags, units and exercise sets into the key names the API expects. Every key is written in the
 * constructor. A JSONException is logged, and the body then holds only the keys added before the
 * failure.
 */
package app.activity.request.body;

import app.activity.mapping.ExternalOrigin;
import app.activity.set.ExerciseSet;
import app.activity.set.SetType;
import app.format.Duration;
import app.units.Distance;
import app.units.Speed;
import app.units.Timestamp;

import app.api.body.JsonRequestBody;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

import app.util.CommonUtils;

public final class ActivityRequestBody extends JsonRequestBody {

    public ActivityRequestBody(
            long actId,
            Long actInstId,
            Integer userId,
            Long plan_id,
            Long plan_inst_id,
            Integer plan_day_index,
            int order,
            Timestamp timestamp,
            Timestamp timestampEdit,
            boolean done,
            int kcal,
            Duration duration,
            Distance distance,
            Speed speed,
            SetType setType,
            List<ExerciseSet> sets,
            Integer steps,
            Integer rest_after_exercise,
            String external_activity_id,
            ExternalOrigin external_origin,
            String client_id,
            boolean superset_with_next_act,
            String workoutNote,
            String personalNote) {
        try {
            put("act_id", actId);
            putLong("act_inst_id", actInstId);
            putInt("user_id", userId);
            putLong("plan_id", plan_id);
            putLong("plan_inst_id", plan_inst_id);
            // plan_day_index is added only when present; a null value leaves the key out.
            if(plan_day_index != null)
                put("plan_day_index", plan_day_index.intValue());
            putInt("order", order);
            // done is sent as 1 or 0, while superset_with_next_act below is sent as a JSON
            // boolean.
            put("done", done ? 1 : 0);
            putTimestamp("timestamp", timestamp);
            putTimestamp("timestamp_edit", timestampEdit);
            putInt("kcal", kcal);
            // duration, distance and speed are dereferenced here, so they must be non-null. Only a
            // JSONException is caught. Duration is sent as total seconds.
            putInt("duration", duration.getTotalSeconds());
            putUnitValue("distance", distance.value);
            putUnitValue("speed", speed.value);
            // time_based is true only for SECONDS sets; REPS or any other type gives false.
            put("time_based", setType == SetType.SECONDS);

            // ExerciseSets to API
            JSONArray reps = new JSONArray();
            JSONArray weights = new JSONArray();
            JSONArray rests = new JSONArray();
            // Each set adds one entry to each of the three arrays, so index i of reps, weights and
            // rests describes the same set. sets and every set's weight must be non-null.
            for (ExerciseSet set: sets) {
                reps.put(set.value);
                weights.put(set.weight.getValue());
                rests.put(set.duration);
            }
            // The same values go under reps for REPS or time_reps for SECONDS. For any other type
            // they are not sent, though weights and rest_sets still are. For example, SECONDS sets
            // of 30 and 45 give time_reps [30,45] with time_based true.
            if(setType == SetType.REPS) {
                put("reps", reps);
            } else if (setType == SetType.SECONDS) {
                put("time_reps", reps);
            }
            put("weights", weights);
            put("rest_sets", rests);
            putInt("steps", steps);
            putInt("rest_after_exercise", rest_after_exercise);
            putString("external_activity_id", external_activity_id);
            if (external_origin != null) {
                putString("external_origin", external_origin.getTechnicalName());
            }
            putString("client_id", client_id);
            put("note", workoutNote);
            put("personal_note", personalNote);
            put("superset_with_next_act", superset_with_next_act);
        } catch (JSONException e) {
            CommonUtils.logThrowable(e);
        }
    }
}
