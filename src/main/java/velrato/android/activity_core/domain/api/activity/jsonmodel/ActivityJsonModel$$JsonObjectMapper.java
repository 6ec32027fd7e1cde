/*
 * Converts ActivityJsonModel to and from JSON using Jackson's streaming parser and generator under
 * the LoganSquare JsonMapper contract. parse walks one JSON object token by token. For each field
 * it hands the name to parseField, with the parser already on that field's value; parseField
 * matches the name against snake_case keys and stores the converted value in the model. serialize
 * writes the same keys in the same alphabetical order. It always emits primitive fields, but emits
 * boxed, string and list fields only when they are non-null. Keys that match nothing are ignored
 * on parse, so extra keys do not stop reading.
 */
package velrato.android.activity_core.domain.api.activity.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.common.CommonHelpers;

/**
 * Holds no fields of its own, so one instance can serve any number of parse and serialize calls.
 */
public final class ActivityJsonModel$$JsonObjectMapper extends JsonMapper<ActivityJsonModel> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public ActivityJsonModel parse(JsonParser jsonParser) throws IOException {
        ActivityJsonModel objectInstance = new ActivityJsonModel();
        // h holds the parser's current token
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any top-level value other than an object, such as JSON null or an array, falls through
        // to the null return below, and the model built above is dropped.
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                // The loop condition has just moved onto a FIELD_NAME. The name is read first,
                // then the parser advances so parseField sees the value token, not the name.
                String text = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(objectInstance, text, jsonParser);
                // Steps over an object or array value that parseField did not consume, such as a
                // nested object under an unknown key, so the next iteration starts at a field
                // name. For scalars, and for lists already read up to END_ARRAY, it does nothing.
                jsonParser.skipChildren();
            }
            return objectInstance;
        }
        // Consumes the whole non-object value so the caller's parser is positioned after it.
        jsonParser.skipChildren();
        return null;
    }

    /**
     * Called with the parser on the value token of fieldName; a name matching no branch changes
     * nothing. Primitive fields use Jackson's getValueAsX coercions, which give 0 or false for
     * JSON null or an unconvertible value. Boxed fields test VALUE_NULL first so that null stays
     * null instead of becoming 0.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(ActivityJsonModel activityJsonModel, String fieldName, JsonParser jsonParser) throws IOException {
        if ("act_id".equals(fieldName)) {
            // Coercion accepts numeric text, e.g. "act_id": "12" stores 12, while "act_id": null
            // stores 0.
            activityJsonModel.actId = jsonParser.getValueAsInt();
            return;
        }
        if ("act_inst_id".equals(fieldName)) {
            activityJsonModel.actInstId = jsonParser.getValueAsLong();
            return;
        }
        if ("deleted".equals(fieldName)) {
            activityJsonModel.deleted = jsonParser.getValueAsInt();
            return;
        }
        if ("distance".equals(fieldName)) {
            // Read as a double and narrowed to float, so precision beyond float is lost, e.g. 0.1
            // is stored as the nearest float value.
            activityJsonModel.distance = (float) jsonParser.getValueAsDouble();
            return;
        }
        if ("done".equals(fieldName)) {
            activityJsonModel.done = jsonParser.getValueAsInt();
            return;
        }
        if ("duration".equals(fieldName)) {
            activityJsonModel.duration = jsonParser.getValueAsLong();
            return;
        }
        if ("event_id".equals(fieldName)) {
            // With a null default, a JSON null yields null here rather than the text "null".
            activityJsonModel.eventId = jsonParser.getValueAsString(null);
            return;
        }
        if ("external_activity_id".equals(fieldName)) {
            activityJsonModel.externalActivityId = jsonParser.getValueAsString(null);
            return;
        }
        if ("external_origin".equals(fieldName)) {
            activityJsonModel.externalOrigin = jsonParser.getValueAsString(null);
            return;
        }
        if ("kcal".equals(fieldName)) {
            // "kcal": null stores null and "kcal": 250 stores 250; without the VALUE_NULL test the
            // null would become 0.
            activityJsonModel.kcal = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
            return;
        }
        if ("note".equals(fieldName)) {
            activityJsonModel.note = jsonParser.getValueAsString(null);
            return;
        }
        if ("order".equals(fieldName)) {
            activityJsonModel.order = jsonParser.getValueAsInt();
            return;
        }
        if ("personal_note".equals(fieldName)) {
            activityJsonModel.personalNote = jsonParser.getValueAsString(null);
            return;
        }
        if ("plan_day_index".equals(fieldName)) {
            activityJsonModel.planDayIndex = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
            return;
        }
        if ("plan_id".equals(fieldName)) {
            activityJsonModel.planId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
            return;
        }
        if ("plan_inst_id".equals(fieldName)) {
            activityJsonModel.planInstId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
            return;
        }
        if ("reps".equals(fieldName)) {
            // Any non-array value, including JSON null or a bare number, sets reps to null,
            // whereas [] yields an empty list.
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                activityJsonModel.reps = null;
                return;
            }
            ArrayList<Integer> arrayList = new ArrayList<>();
            // Each nextToken lands on the next element, and the loop stops on END_ARRAY, where
            // parse's skipChildren is a no-op. Null elements are kept, e.g. [10, null, 8] becomes
            // a three-element list with null in the middle.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                arrayList.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
            }
            activityJsonModel.reps = arrayList;
            return;
        }
        if ("rest_after_exercise".equals(fieldName)) {
            activityJsonModel.restAfterExercise = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
            return;
        }
        if ("rest_period".equals(fieldName)) {
            activityJsonModel.restPeriod = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
            return;
        }
        if ("rest_sets".equals(fieldName)) {
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                activityJsonModel.restSets = null;
                return;
            }
            ArrayList<Integer> arrayList2 = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                arrayList2.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
            }
            activityJsonModel.restSets = arrayList2;
            return;
        }
        if ("speed".equals(fieldName)) {
            activityJsonModel.speed = (float) jsonParser.getValueAsDouble();
            return;
        }
        if ("steps".equals(fieldName)) {
            activityJsonModel.steps = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
            return;
        }
        if ("strength_duration".equals(fieldName)) {
            activityJsonModel.strengthDuration = jsonParser.getValueAsInt();
            return;
        }
        if ("superset_with_next_act".equals(fieldName)) {
            // getValueAsBoolean returns true for JSON true, a nonzero integer or the string
            // "true"; anything else, null included, gives false.
            activityJsonModel.supersetWithNextAct = jsonParser.getValueAsBoolean();
            return;
        }
        if ("time_based".equals(fieldName)) {
            activityJsonModel.timeBased = jsonParser.getValueAsBoolean();
            return;
        }
        if ("time_reps".equals(fieldName)) {
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                activityJsonModel.timeReps = null;
                return;
            }
            ArrayList<Integer> arrayList3 = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                arrayList3.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
            }
            activityJsonModel.timeReps = arrayList3;
            return;
        }
        if ("timestamp".equals(fieldName)) {
            activityJsonModel.timestamp = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
            return;
        }
        if ("timestamp_edit".equals(fieldName)) {
            // Unlike timestamp, this field is primitive, so JSON null stores 0 and a missing key
            // leaves the default 0.
            activityJsonModel.timestampEdit = jsonParser.getValueAsLong();
            return;
        }
        // This branch uses else-if instead of an early return; each branch still ends the method.
        if ("user_id".equals(fieldName)) {
            activityJsonModel.userId = jsonParser.getValueAsInt();
        } else if ("weights".equals(fieldName)) {
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                activityJsonModel.weights = null;
                return;
            }
            ArrayList<Float> arrayList4 = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // Each element is read as a double and boxed as a Float, so 62.5 stays exact while
                // 0.1 becomes the nearest float.
                arrayList4.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : new Float(jsonParser.getValueAsDouble()));
            }
            activityJsonModel.weights = arrayList4;
        }
    }

    /**
     * With writeStartAndEnd false, the fields go into an object the caller has already opened and
     * will close. Null reference fields are omitted rather than written as JSON null, and parsing
     * such output leaves them at their default null.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(ActivityJsonModel activityJsonModel, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields are written unconditionally, so an unset 0 looks the same in the output
        // as a real 0.
        jsonGenerator.writeFieldName("act_id");
        jsonGenerator.writeNumber(activityJsonModel.actId);
        jsonGenerator.writeFieldName("act_inst_id");
        jsonGenerator.writeNumber(activityJsonModel.actInstId);
        jsonGenerator.writeFieldName("deleted");
        jsonGenerator.writeNumber(activityJsonModel.deleted);
        jsonGenerator.writeFieldName("distance");
        jsonGenerator.writeNumber(activityJsonModel.distance);
        jsonGenerator.writeFieldName("done");
        jsonGenerator.writeNumber(activityJsonModel.done);
        jsonGenerator.writeFieldName("duration");
        jsonGenerator.writeNumber(activityJsonModel.duration);
        // Each reference field is read into a local once, and that same reference is then
        // null-checked and written.
        String event_id = activityJsonModel.eventId;
        if (event_id != null) {
            jsonGenerator.writeFieldName("event_id");
            jsonGenerator.writeString(event_id);
        }
        String external_activity_id = activityJsonModel.externalActivityId;
        if (external_activity_id != null) {
            jsonGenerator.writeFieldName("external_activity_id");
            jsonGenerator.writeString(external_activity_id);
        }
        String external_origin = activityJsonModel.externalOrigin;
        if (external_origin != null) {
            jsonGenerator.writeFieldName("external_origin");
            jsonGenerator.writeString(external_origin);
        }
        Integer kcal = activityJsonModel.kcal;
        if (kcal != null) {
            jsonGenerator.writeFieldName("kcal");
            jsonGenerator.writeNumber(kcal.intValue());
        }
        String note = activityJsonModel.note;
        if (note != null) {
            jsonGenerator.writeFieldName("note");
            jsonGenerator.writeString(note);
        }
        jsonGenerator.writeFieldName("order");
        jsonGenerator.writeNumber(activityJsonModel.order);
        String personal_note = activityJsonModel.personalNote;
        if (personal_note != null) {
            jsonGenerator.writeFieldName("personal_note");
            jsonGenerator.writeString(personal_note);
        }
        Integer plan_day_index = activityJsonModel.planDayIndex;
        if (plan_day_index != null) {
            jsonGenerator.writeFieldName("plan_day_index");
            jsonGenerator.writeNumber(plan_day_index.intValue());
        }
        Long plan_id = activityJsonModel.planId;
        if (plan_id != null) {
            jsonGenerator.writeFieldName("plan_id");
            jsonGenerator.writeNumber(plan_id.longValue());
        }
        Long plan_inst_id = activityJsonModel.planInstId;
        if (plan_inst_id != null) {
            jsonGenerator.writeFieldName("plan_inst_id");
            jsonGenerator.writeNumber(plan_inst_id.longValue());
        }
        List<Integer> reps = activityJsonModel.reps;
        if (reps != null) {
            // This method never writes the "reps" name or START_ARRAY itself. The
            // iterateAfterNotify call receives the generator, the key and the list before any
            // element is written, and writeEndArray after the loop closes the array.
            Iterator repsIterator = CommonHelpers.iterateAfterNotify(jsonGenerator, "reps", reps);
            while (repsIterator.hasNext()) {
                Integer rep = (Integer) repsIterator.next();
                // Null elements are skipped, so [10, null, 8] is written as [10, 8]. Since parse
                // keeps nulls, elements after a null sit one position earlier after a round trip.
                if (rep != null) {
                    jsonGenerator.writeNumber(rep.intValue());
                }
            }
            jsonGenerator.writeEndArray();
        }
        Integer rest_after_exercise = activityJsonModel.restAfterExercise;
        if (rest_after_exercise != null) {
            jsonGenerator.writeFieldName("rest_after_exercise");
            jsonGenerator.writeNumber(rest_after_exercise.intValue());
        }
        Integer rest_period = activityJsonModel.restPeriod;
        if (rest_period != null) {
            jsonGenerator.writeFieldName("rest_period");
            jsonGenerator.writeNumber(rest_period.intValue());
        }
        List<Integer> rest_sets = activityJsonModel.restSets;
        if (rest_sets != null) {
            // Same pattern as reps: the helper is called with the "rest_sets" key before the
            // elements, nulls are dropped, and writeEndArray closes the array.
            Iterator restSetsIterator = CommonHelpers.iterateAfterNotify(jsonGenerator, "rest_sets", rest_sets);
            while (restSetsIterator.hasNext()) {
                Integer restSet = (Integer) restSetsIterator.next();
                if (restSet != null) {
                    jsonGenerator.writeNumber(restSet.intValue());
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeFieldName("speed");
        // A primitive float, written even when it is 0.
        jsonGenerator.writeNumber(activityJsonModel.speed);
        Integer steps = activityJsonModel.steps;
        if (steps != null) {
            jsonGenerator.writeFieldName("steps");
            jsonGenerator.writeNumber(steps.intValue());
        }
        jsonGenerator.writeFieldName("strength_duration");
        jsonGenerator.writeNumber(activityJsonModel.strengthDuration);
        jsonGenerator.writeFieldName("superset_with_next_act");
        // Written as JSON true or false, which parseField reads back through getValueAsBoolean.
        jsonGenerator.writeBoolean(activityJsonModel.supersetWithNextAct);
        jsonGenerator.writeFieldName("time_based");
        jsonGenerator.writeBoolean(activityJsonModel.timeBased);
        List<Integer> time_reps = activityJsonModel.timeReps;
        if (time_reps != null) {
            // Same helper-then-elements-then-writeEndArray sequence, keyed "time_reps"; null
            // entries are left out.
            Iterator timeRepsIterator = CommonHelpers.iterateAfterNotify(jsonGenerator, "time_reps", time_reps);
            while (timeRepsIterator.hasNext()) {
                Integer timeRep = (Integer) timeRepsIterator.next();
                if (timeRep != null) {
                    jsonGenerator.writeNumber(timeRep.intValue());
                }
            }
            jsonGenerator.writeEndArray();
        }
        Long timestamp = activityJsonModel.timestamp;
        if (timestamp != null) {
            jsonGenerator.writeFieldName("timestamp");
            jsonGenerator.writeNumber(timestamp.longValue());
        }
        jsonGenerator.writeFieldName("timestamp_edit");
        // Always written, unlike the boxed timestamp above, which is omitted when null.
        jsonGenerator.writeNumber(activityJsonModel.timestampEdit);
        jsonGenerator.writeFieldName("user_id");
        jsonGenerator.writeNumber(activityJsonModel.userId);
        List<Float> weights = activityJsonModel.weights;
        if (weights != null) {
            Iterator weightsIterator = CommonHelpers.iterateAfterNotify(jsonGenerator, "weights", weights);
            while (weightsIterator.hasNext()) {
                Float weight = (Float) weightsIterator.next();
                // Null weights are skipped in the same way; non-null ones are written as float
                // numbers.
                if (weight != null) {
                    jsonGenerator.writeNumber(weight.floatValue());
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Closes only an object this call opened, matching the writeStartObject at the top.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
