package velrato.android.activity_core.domain.api.activity.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.common.a;
import u0.e.a.a.f;
import u0.e.a.a.j.c;

/**
 * Maps ActivityJsonModel to and from JSON by its snake_case keys. A key absent from the input
 * leaves the field at its Java default: 0, false or null.
 */
public final class ActivityJsonModel$$JsonObjectMapper extends JsonMapper<ActivityJsonModel> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public ActivityJsonModel parse(JsonParser jsonParser) {
        ActivityJsonModel objectInstance = new ActivityJsonModel();
        // h holds the parser's current token
        if (((c) jsonParser).h == null) {
            jsonParser.u();
        }
        // Any token other than START_OBJECT, including a JSON null, makes the result null rather
        // than an empty model.
        if (((c) jsonParser).h == f.START_OBJECT) {
            while (jsonParser.u() != f.END_OBJECT) {
                // The key name is read before the parser moves on, so parseField always sees the
                // value token for that key.
                String text = jsonParser.c();
                jsonParser.u();
                parseField(objectInstance, text, jsonParser);
                jsonParser.v();
            }
            return objectInstance;
        }
        jsonParser.v();
        return null;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(ActivityJsonModel activityJsonModel, String fieldName, JsonParser jsonParser) {
        if ("act_id".equals(fieldName)) {
            activityJsonModel.actId = jsonParser.n();
            return;
        }
        if ("act_inst_id".equals(fieldName)) {
            activityJsonModel.actInstId = jsonParser.p();
            return;
        }
        if ("deleted".equals(fieldName)) {
            activityJsonModel.deleted = jsonParser.n();
            return;
        }
        if ("distance".equals(fieldName)) {
            activityJsonModel.distance = (float) jsonParser.m();
            return;
        }
        if ("done".equals(fieldName)) {
            activityJsonModel.done = jsonParser.n();
            return;
        }
        if ("duration".equals(fieldName)) {
            activityJsonModel.duration = jsonParser.p();
            return;
        }
        if ("event_id".equals(fieldName)) {
            activityJsonModel.eventId = jsonParser.r(null);
            return;
        }
        if ("external_activity_id".equals(fieldName)) {
            activityJsonModel.externalActivityId = jsonParser.r(null);
            return;
        }
        if ("external_origin".equals(fieldName)) {
            activityJsonModel.externalOrigin = jsonParser.r(null);
            return;
        }
        // Boxed fields check VALUE_NULL first, so a JSON null stays null and is not stored as 0.
        // Primitive fields such as act_id have no such check.
        if ("kcal".equals(fieldName)) {
            activityJsonModel.kcal = ((c) jsonParser).h == f.VALUE_NULL ? null : Integer.valueOf(jsonParser.n());
            return;
        }
        if ("note".equals(fieldName)) {
            activityJsonModel.note = jsonParser.r(null);
            return;
        }
        if ("order".equals(fieldName)) {
            activityJsonModel.order = jsonParser.n();
            return;
        }
        if ("personal_note".equals(fieldName)) {
            activityJsonModel.personalNote = jsonParser.r(null);
            return;
        }
        if ("plan_day_index".equals(fieldName)) {
            activityJsonModel.planDayIndex = ((c) jsonParser).h == f.VALUE_NULL ? null : Integer.valueOf(jsonParser.n());
            return;
        }
        if ("plan_id".equals(fieldName)) {
            activityJsonModel.planId = ((c) jsonParser).h == f.VALUE_NULL ? null : Long.valueOf(jsonParser.p());
            return;
        }
        if ("plan_inst_id".equals(fieldName)) {
            activityJsonModel.planInstId = ((c) jsonParser).h == f.VALUE_NULL ? null : Long.valueOf(jsonParser.p());
            return;
        }
        // A non-array value, including JSON null, makes the list null. An empty array gives an
        // empty list, so null and empty stay distinct.
        if ("reps".equals(fieldName)) {
            if (((c) jsonParser).h != f.START_ARRAY) {
                activityJsonModel.reps = null;
                return;
            }
            ArrayList<Integer> arrayList = new ArrayList<>();
            while (jsonParser.u() != f.END_ARRAY) {
                // Null elements are kept in the list in place, so list positions match the JSON
                // array.
                arrayList.add(((c) jsonParser).h == f.VALUE_NULL ? null : Integer.valueOf(jsonParser.n()));
            }
            activityJsonModel.reps = arrayList;
            return;
        }
        if ("rest_after_exercise".equals(fieldName)) {
            activityJsonModel.restAfterExercise = ((c) jsonParser).h == f.VALUE_NULL ? null : Integer.valueOf(jsonParser.n());
            return;
        }
        if ("rest_period".equals(fieldName)) {
            activityJsonModel.restPeriod = ((c) jsonParser).h == f.VALUE_NULL ? null : Integer.valueOf(jsonParser.n());
            return;
        }
        if ("rest_sets".equals(fieldName)) {
            if (((c) jsonParser).h != f.START_ARRAY) {
                activityJsonModel.restSets = null;
                return;
            }
            ArrayList<Integer> arrayList2 = new ArrayList<>();
            while (jsonParser.u() != f.END_ARRAY) {
                arrayList2.add(((c) jsonParser).h == f.VALUE_NULL ? null : Integer.valueOf(jsonParser.n()));
            }
            activityJsonModel.restSets = arrayList2;
            return;
        }
        if ("speed".equals(fieldName)) {
            activityJsonModel.speed = (float) jsonParser.m();
            return;
        }
        if ("steps".equals(fieldName)) {
            activityJsonModel.steps = ((c) jsonParser).h == f.VALUE_NULL ? null : Integer.valueOf(jsonParser.n());
            return;
        }
        if ("strength_duration".equals(fieldName)) {
            activityJsonModel.strengthDuration = jsonParser.n();
            return;
        }
        if ("superset_with_next_act".equals(fieldName)) {
            activityJsonModel.supersetWithNextAct = jsonParser.l();
            return;
        }
        if ("time_based".equals(fieldName)) {
            activityJsonModel.timeBased = jsonParser.l();
            return;
        }
        if ("time_reps".equals(fieldName)) {
            if (((c) jsonParser).h != f.START_ARRAY) {
                activityJsonModel.timeReps = null;
                return;
            }
            ArrayList<Integer> arrayList3 = new ArrayList<>();
            while (jsonParser.u() != f.END_ARRAY) {
                arrayList3.add(((c) jsonParser).h == f.VALUE_NULL ? null : Integer.valueOf(jsonParser.n()));
            }
            activityJsonModel.timeReps = arrayList3;
            return;
        }
        if ("timestamp".equals(fieldName)) {
            activityJsonModel.timestamp = ((c) jsonParser).h == f.VALUE_NULL ? null : Long.valueOf(jsonParser.p());
            return;
        }
        if ("timestamp_edit".equals(fieldName)) {
            activityJsonModel.timestampEdit = jsonParser.p();
            return;
        }
        // Has no return of its own because it is the last key but one, and the else-if shuts out
        // the weights branch.
        if ("user_id".equals(fieldName)) {
            activityJsonModel.userId = jsonParser.n();
        } else if ("weights".equals(fieldName)) {
            if (((c) jsonParser).h != f.START_ARRAY) {
                activityJsonModel.weights = null;
                return;
            }
            ArrayList<Float> arrayList4 = new ArrayList<>();
            while (jsonParser.u() != f.END_ARRAY) {
                // Weights are read as floats, matching the List<Float> field, and may lose
                // precision against the JSON number.
                arrayList4.add(((c) jsonParser).h == f.VALUE_NULL ? null : new Float(jsonParser.m()));
            }
            activityJsonModel.weights = arrayList4;
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(ActivityJsonModel activityJsonModel, u0.e.a.a.c jsonGenerator, boolean writeStartAndEnd) {
        if (writeStartAndEnd) {
            jsonGenerator.o();
        }
        // Primitive fields are always written, even when 0 or false. A reader cannot tell a real 0
        // from a value that was never set.
        jsonGenerator.d("act_id");
        jsonGenerator.l(activityJsonModel.actId);
        jsonGenerator.d("act_inst_id");
        jsonGenerator.m(activityJsonModel.actInstId);
        jsonGenerator.d("deleted");
        jsonGenerator.l(activityJsonModel.deleted);
        jsonGenerator.d("distance");
        jsonGenerator.k(activityJsonModel.distance);
        jsonGenerator.d("done");
        jsonGenerator.l(activityJsonModel.done);
        jsonGenerator.d("duration");
        jsonGenerator.m(activityJsonModel.duration);
        // Nullable fields are left out when null and are not written as JSON null. On parse, a
        // missing key leaves the field null, so null survives a round trip.
        String event_id = activityJsonModel.eventId;
        if (event_id != null) {
            jsonGenerator.d("event_id");
            jsonGenerator.p(event_id);
        }
        String external_activity_id = activityJsonModel.externalActivityId;
        if (external_activity_id != null) {
            jsonGenerator.d("external_activity_id");
            jsonGenerator.p(external_activity_id);
        }
        String external_origin = activityJsonModel.externalOrigin;
        if (external_origin != null) {
            jsonGenerator.d("external_origin");
            jsonGenerator.p(external_origin);
        }
        Integer kcal = activityJsonModel.kcal;
        if (kcal != null) {
            jsonGenerator.d("kcal");
            jsonGenerator.l(kcal.intValue());
        }
        String note = activityJsonModel.note;
        if (note != null) {
            jsonGenerator.d("note");
            jsonGenerator.p(note);
        }
        jsonGenerator.d("order");
        jsonGenerator.l(activityJsonModel.order);
        String personal_note = activityJsonModel.personalNote;
        if (personal_note != null) {
            jsonGenerator.d("personal_note");
            jsonGenerator.p(personal_note);
        }
        Integer plan_day_index = activityJsonModel.planDayIndex;
        if (plan_day_index != null) {
            jsonGenerator.d("plan_day_index");
            jsonGenerator.l(plan_day_index.intValue());
        }
        Long plan_id = activityJsonModel.planId;
        if (plan_id != null) {
            jsonGenerator.d("plan_id");
            jsonGenerator.m(plan_id.longValue());
        }
        Long plan_inst_id = activityJsonModel.planInstId;
        if (plan_inst_id != null) {
            jsonGenerator.d("plan_inst_id");
            jsonGenerator.m(plan_inst_id.longValue());
        }
        // A null list is left out entirely, while an empty list is written as []. The array is
        // closed by the b() call after the loop.
        List<Integer> reps = activityJsonModel.reps;
        if (reps != null) {
            Iterator repsIterator = a.m0(jsonGenerator, "reps", reps);
            while (repsIterator.hasNext()) {
                Integer rep = (Integer) repsIterator.next();
                // Null elements are skipped, not written as JSON null. Positions after a null
                // shift down: reps [5, null, 8] is written as [5, 8] and reads back with 8 at
                // index 1. This breaks any pairing between reps, weights, time_reps and rest_sets
                // by index.
                if (rep != null) {
                    jsonGenerator.l(rep.intValue());
                }
            }
            // This must run only when the array was opened above. Moving it out of the null check
            // would close an array that was never started.
            jsonGenerator.b();
        }
        Integer rest_after_exercise = activityJsonModel.restAfterExercise;
        if (rest_after_exercise != null) {
            jsonGenerator.d("rest_after_exercise");
            jsonGenerator.l(rest_after_exercise.intValue());
        }
        Integer rest_period = activityJsonModel.restPeriod;
        if (rest_period != null) {
            jsonGenerator.d("rest_period");
            jsonGenerator.l(rest_period.intValue());
        }
        List<Integer> rest_sets = activityJsonModel.restSets;
        if (rest_sets != null) {
            Iterator restSetsIterator = a.m0(jsonGenerator, "rest_sets", rest_sets);
            while (restSetsIterator.hasNext()) {
                Integer restSet = (Integer) restSetsIterator.next();
                if (restSet != null) {
                    jsonGenerator.l(restSet.intValue());
                }
            }
            jsonGenerator.b();
        }
        // Speed and distance are always written, so 0.0 is sent even when the activity has no
        // distance.
        jsonGenerator.d("speed");
        jsonGenerator.k(activityJsonModel.speed);
        Integer steps = activityJsonModel.steps;
        if (steps != null) {
            jsonGenerator.d("steps");
            jsonGenerator.l(steps.intValue());
        }
        jsonGenerator.d("strength_duration");
        jsonGenerator.l(activityJsonModel.strengthDuration);
        jsonGenerator.d("superset_with_next_act");
        jsonGenerator.a(activityJsonModel.supersetWithNextAct);
        jsonGenerator.d("time_based");
        jsonGenerator.a(activityJsonModel.timeBased);
        List<Integer> time_reps = activityJsonModel.timeReps;
        if (time_reps != null) {
            Iterator timeRepsIterator = a.m0(jsonGenerator, "time_reps", time_reps);
            while (timeRepsIterator.hasNext()) {
                Integer timeRep = (Integer) timeRepsIterator.next();
                if (timeRep != null) {
                    jsonGenerator.l(timeRep.intValue());
                }
            }
            jsonGenerator.b();
        }
        // Timestamp is boxed and may be left out, while timestamp_edit is a primitive long and is
        // always written, as 0 if unset.
        Long timestamp = activityJsonModel.timestamp;
        if (timestamp != null) {
            jsonGenerator.d("timestamp");
            jsonGenerator.m(timestamp.longValue());
        }
        jsonGenerator.d("timestamp_edit");
        jsonGenerator.m(activityJsonModel.timestampEdit);
        jsonGenerator.d("user_id");
        jsonGenerator.l(activityJsonModel.userId);
        List<Float> weights = activityJsonModel.weights;
        if (weights != null) {
            Iterator weightsIterator = a.m0(jsonGenerator, "weights", weights);
            while (weightsIterator.hasNext()) {
                Float weight = (Float) weightsIterator.next();
                if (weight != null) {
                    jsonGenerator.k(weight.floatValue());
                }
            }
            jsonGenerator.b();
        }
        // Pairs with the opening call at the top. Both are guarded by the same flag so the object
        // braces stay balanced.
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
    }
}
