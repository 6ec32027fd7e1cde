/*
 * Turns one plan definition object of a reply into this model by reading each key by hand with
 * org.json. Object keys are read only when present and not JSON null; numeric keys fall back to 0
 * through the opt methods. The activities come as an array of days, each an array of activity
 * objects. Each activity object is turned back into text and parsed by LoganSquare into
 * ActivityJsonModel.
 */
package velrato.android.activity_core.domain.api.plandefinition.jsonmodel;

import com.bluelinelabs.logansquare.LoganSquare;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;

/**
 * A plan definition (workout) as the club API sends it: its fields, and per day the activities of
 * that day. A field the reply leaves out keeps its default.
 */
public final class PlanDefinitionJsonModel {
    /**
     * Read from "plan_id". It is null when the key is missing or JSON null.
     */
    public Long remoteId;
    public String name;
    /**
     * Kept as the string the reply sends; it is not parsed here.
     */
    public String modified;
    /**
     * Read from "ord".
     */
    public long order;
    public String thumbnail;
    public String description;
    public long duration;
    public int difficulty;
    /**
     * Read from "privacy_setting".
     */
    public int privacy;
    public long goal;
    public String equipment;
    /**
     * Null when the reply has no "equipment_keys" array, and an empty list when the array is
     * empty.
     */
    public List<String> equipmentKeys;
    public List<String> dayNames;
    public int repeat;
    /**
     * Read from "pro" as an int flag.
     */
    public int proOnly;
    /**
     * Read from "perweek".
     */
    public int daysPerWeek;
    public int isCustom;
    public int isPublic;
    public int isCircuitTraining;
    public Long clubId;
    public int deleted;
    /**
     * The outer index is the day, e.g. activities.get(0) holds the first day's activities. It
     * stays null when the reply has no "activities" array.
     */
    public List<List<ActivityJsonModel>> activities;

    /** Reads one plan definition of a reply; the activities through their own JSON mapper. */
    public static PlanDefinitionJsonModel fromJson(JSONObject json) throws JSONException, IOException {
        PlanDefinitionJsonModel model = new PlanDefinitionJsonModel();
        // Both checks are needed: has alone would let a JSON null through, and getLong would then
        // throw.
        model.remoteId = json.has("plan_id") && !json.isNull("plan_id") ? json.getLong("plan_id") : null;
        model.name = json.has("name") && !json.isNull("name") ? json.getString("name") : null;
        model.modified = json.has("modified") && !json.isNull("modified") ? json.getString("modified") : null;
        // optLong gives 0 when "ord" is missing or can't be read as a number.
        model.order = json.optLong("ord");
        model.thumbnail = json.has("thumbnail") && !json.isNull("thumbnail") ? json.getString("thumbnail") : null;
        model.description = json.has("descr") && !json.isNull("descr") ? json.getString("descr") : null;
        model.duration = json.optLong("duration");
        model.difficulty = json.optInt("difficulty");
        model.privacy = json.optInt("privacy_setting");
        model.goal = json.optLong("goal");
        model.equipment = json.has("equipment") && !json.isNull("equipment") ? json.getString("equipment") : null;
        // strings returns null for a missing array, so equipmentKeys stays null rather than empty.
        model.equipmentKeys = strings(json.optJSONArray("equipment_keys"));
        model.dayNames = strings(json.optJSONArray("day_names"));
        model.repeat = json.optInt("repeat");
        model.proOnly = json.optInt("pro");
        model.daysPerWeek = json.optInt("perweek");
        model.isCustom = json.optInt("is_custom");
        model.isPublic = json.optInt("is_public");
        model.isCircuitTraining = json.optInt("is_circuit_training");
        model.clubId = json.has("club_id") && !json.isNull("club_id") ? json.getLong("club_id") : null;
        model.deleted = json.optInt("deleted");
        // optJSONArray gives null when the key is missing or is not an array.
        JSONArray days = json.optJSONArray("activities");
        if (days != null) {
            model.activities = new ArrayList<>();
            for (int day = 0; day < days.length(); day++) {
                // getJSONArray throws if a day is not an array, which fails the whole definition.
                JSONArray dayActivities = days.getJSONArray(day);
                List<ActivityJsonModel> activities = new ArrayList<>();
                for (int index = 0; index < dayActivities.length(); index++) {
                    // LoganSquare parses text, not org.json objects, so each activity goes through
                    // toString first. getJSONObject throws if an element is not an object.
                    activities.add(LoganSquare.parse(dayActivities.getJSONObject(index).toString(), ActivityJsonModel.class));
                }
                model.activities.add(activities);
            }
        }
        return model;
    }

    /**
     * Copies a JSON array into a list of strings, keeping null for a missing array.
     */
    private static List<String> strings(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        List<String> strings = new ArrayList<>();
        for (int index = 0; index < array.length(); index++) {
            strings.add(array.getString(index));
        }
        return strings;
    }
}
