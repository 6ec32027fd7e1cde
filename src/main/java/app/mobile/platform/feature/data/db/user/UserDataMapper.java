/*
 * Converts the member's account between three forms: the "result" object of user/current, a
 * UserModel, and the "profile.*" keys of SharedPreferences. The forms disagree in detail, and each
 * method converts on the way. Birthdays are year-month-day on the server but day-month-year in the
 * model and the preferences. Weight is kilograms on the server but the member's unit elsewhere.
 * The modified time is seconds on the server but milliseconds in the preferences. Club ids are a
 * JSON array on the server but a bar-delimited string in the preferences.
 */
package app.mobile.platform.feature.data.db.user;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.format.WeightConverter;
import app.mobile.platform.feature.data.model.user.UserModel;
import app.model.Gender;
import app.units.Timestamp;
import app.units.Weight;
import app.units.WeightUnit;
import app.units2.UnitSystem;

/**
 * Maps the member's account between the server's JSON (user/current), the model the user sync
 * compares, and the profile preferences the app reads it from.
 */
public final class UserDataMapper {

    private final WeightConverter weightConverter = new WeightConverter();

    /** The user of a user/current answer ("result"). */
    public UserModel fromJson(JSONObject json) {
        UserModel user = new UserModel();
        // Missing numbers read as 0 (id, height) and a missing email as null, while missing names
        // become empty strings.
        user.userId = json.optInt("id");
        user.email = json.optString("email", null);
        user.firstName = json.optString("first_name", "");
        user.lastName = json.optString("last_name", "");
        String birthday = json.optString("birthday", "");
        // Only an exact four-two-two digit form is converted, e.g. "1990-04-17" becomes
        // "17-04-1990"; anything else, a missing birthday included, leaves the model's birthday
        // null.
        if (birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            String[] parts = birthday.split("-");
            user.birthday = parts[2] + "-" + parts[1] + "-" + parts[0];
        }
        user.gender = Gender.from(json.optString("gender", null));
        user.height = json.optInt("height", 0);
        // Any unit_system other than "imperial" and any weight_unit other than "lbs" fall back to
        // metric, absent values included.
        user.unitSettings = new UserModel.UnitSettings(
                "imperial".equals(json.optString("unit_system")) ? UnitSystem.IMPERIAL : UnitSystem.METRIC,
                "lbs".equals(json.optString("weight_unit")) ? UnitSystem.IMPERIAL : UnitSystem.METRIC);
        if (json.has("weight")) {
            // The server's weight is kilograms; it is converted to pounds only for an imperial
            // weight unit, so the Weight carries the unit the member sees. Without a "weight" key
            // the field stays null.
            float kilograms = (float) json.optDouble("weight", 0d);
            user.weight = user.unitSettings.weightUnitSystem == UnitSystem.IMPERIAL
                    ? new Weight(weightConverter.kgToLbs(kilograms), WeightUnit.LBS)
                    : new Weight(kilograms, WeightUnit.KG);
        }
        user.avatarUrl = json.optString("avatar", null);
        user.language = json.optString("language", null);
        user.primaryClubId = json.optLong("primary_club", 0L);
        user.clubIds = ids(json.optJSONArray("clubs"));
        user.coachClubIds = ids(json.optJSONArray("coach_clubs"));
        // A LinkedHashSet keeps the server's tag order and drops repeated tags.
        user.tags = new LinkedHashSet<>();
        JSONArray tags = json.optJSONArray("tags");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            user.tags.add(tags.optString(i));
        }
        // Seconds here; the preferences keep milliseconds (fromMillis and getMillis below).
        user.modified = Timestamp.fromSeconds(json.optLong("modified", 0L));
        return user;
    }

    /** The body of a user/current update: the fields a member edits on the phone. */
    public JSONObject toJson(UserModel user) {
        try {
            // Id, email, language, clubs and the modified time are never sent; unitSettings is
            // read unconditionally, so it must be set.
            JSONObject json = new JSONObject()
                    .put("first_name", user.firstName)
                    .put("last_name", user.lastName)
                    .put("height", user.height)
                    .put("unit_system", user.unitSettings.unitSystem == UnitSystem.IMPERIAL ? "imperial" : "metric")
                    .put("weight_unit", user.unitSettings.weightUnitSystem == UnitSystem.IMPERIAL ? "lbs" : "kg")
                    .put("tags", new JSONArray(user.tags));
            if (user.birthday != null) {
                String[] parts = user.birthday.split("-");
                // Turns day-month-year back into year-month-day, e.g. "17-04-1990" to
                // "1990-04-17"; the birthday needs at least three dash-separated parts, as
                // fromJson and the preferences store it.
                json.put("birthday", parts[2] + "-" + parts[1] + "-" + parts[0]);
            }
            if (user.gender != null) {
                json.put("gender", user.gender.getInitial());
            }
            if (user.weight != null) {
                // The server takes kilograms, so a pound weight is converted back; a kilogram
                // weight goes as is.
                json.put("weight", user.weight.unit == WeightUnit.LBS ? weightConverter.lbsToKg(user.weight.value) : user.weight.value);
            }
            if (user.avatarUrl != null) {
                json.put("avatar", user.avatarUrl);
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user stored on the phone; null before the first user sync stored one. */
    public UserModel fromPreferences(SharedPreferences preferences) {
        // toPreferences always writes profile.language, as "" when the language is null, so its
        // presence marks that a user was stored.
        if (!preferences.contains("profile.language")) {
            return null;
        }
        UserModel user = new UserModel();
        user.userId = preferences.getInt("profile.userid", 0);
        user.firstName = preferences.getString("profile.firstname", "");
        user.lastName = preferences.getString("profile.lastname", "");
        user.birthday = preferences.getString("profile.birthdate", null);
        user.gender = Gender.from(preferences.getString("profile.gender", null));
        user.height = preferences.getInt("profile.height", 0);
        boolean lengthMetric = preferences.getBoolean("profile.length_uses_metric", true);
        boolean weightMetric = preferences.getBoolean("profile.weight_uses_metric", true);
        user.unitSettings = new UserModel.UnitSettings(lengthMetric ? UnitSystem.METRIC : UnitSystem.IMPERIAL,
                weightMetric ? UnitSystem.METRIC : UnitSystem.IMPERIAL);
        if (preferences.contains("profile.weight")) {
            // The stored float carries no unit; the weight flag decides whether it is read as
            // kilograms or pounds.
            user.weight = new Weight(preferences.getFloat("profile.weight", 0f), weightMetric ? WeightUnit.KG : WeightUnit.LBS);
        }
        user.avatarUrl = preferences.getString("profile.avatar_url", null);
        user.language = preferences.getString("profile.language", "");
        user.primaryClubId = preferences.getLong("profile.primary_club", 0L);
        user.clubIds = readIds(preferences.getString("profile.clubs", ""));
        user.coachClubIds = readIds(preferences.getString("profile.coach_clubs", ""));
        Set<String> tags = preferences.getStringSet("profile.tags", null);
        // Copied into a new set because the set getStringSet returns must not be modified.
        user.tags = tags == null ? new LinkedHashSet<>() : new LinkedHashSet<>(tags);
        user.modified = Timestamp.fromMillis(preferences.getLong("profile.lastmodified", 0L));
        return user;
    }

    /** Writes the user into the profile preferences (the primary club only when none is chosen yet). */
    public void toPreferences(UserModel user, SharedPreferences preferences) {
        // Names and language are stored as "" when null. Birthday, gender, avatar and weight are
        // written or removed below, so a value the server dropped does not linger.
        SharedPreferences.Editor editor = preferences.edit()
                .putInt("profile.userid", user.userId)
                .putString("profile.firstname", user.firstName == null ? "" : user.firstName)
                .putString("profile.lastname", user.lastName == null ? "" : user.lastName)
                .putString("profile.name", fullName(user))
                .putInt("profile.height", user.height)
                .putBoolean("profile.length_uses_metric", user.unitSettings.unitSystem != UnitSystem.IMPERIAL)
                .putBoolean("profile.weight_uses_metric", user.unitSettings.weightUnitSystem != UnitSystem.IMPERIAL)
                .putString("profile.language", user.language == null ? "" : user.language)
                .putString("profile.clubs", writeIds(user.clubIds))
                .putString("profile.coach_clubs", writeIds(user.coachClubIds))
                .putStringSet("profile.tags", new LinkedHashSet<>(user.tags))
                .putLong("profile.lastmodified", user.modified.getMillis())
                // When the account was last read from the server: the pro flag counts only while
                // this is recent (Prefs.isUpdateRecent).
                .putLong("profile.lastupdate", System.currentTimeMillis());
        putOrRemove(editor, "profile.birthdate", user.birthday);
        putOrRemove(editor, "profile.gender", user.gender == null ? null : user.gender.getInitial());
        putOrRemove(editor, "profile.avatar_url", user.avatarUrl);
        if (user.weight != null) {
            // Written without conversion, so it is in whatever unit the Weight carries;
            // fromPreferences reads it back in the unit named by the weight flag written above.
            editor.putFloat("profile.weight", user.weight.value);
        } else {
            editor.remove("profile.weight");
        }
        // A primary club already chosen on the phone wins over the server's. With 12 stored and 34
        // from the server, 12 stays; with nothing stored (0), 34 is written.
        if (user.primaryClubId > 0 && preferences.getLong("profile.primary_club", 0L) <= 0L) {
            editor.putLong("profile.primary_club", user.primaryClubId);
        }
        // commit writes synchronously, so the values are stored before this method returns.
        editor.commit();
    }

    private static String fullName(UserModel user) {
        String first = user.firstName == null ? "" : user.firstName;
        String last = user.lastName == null ? "" : user.lastName;
        return (first + " " + last).trim();
    }

    private static void putOrRemove(SharedPreferences.Editor editor, String key, String value) {
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
    }

    private static List<Integer> ids(JSONArray array) {
        List<Integer> ids = new ArrayList<>();
        // A null array gives an empty list, and an entry optInt cannot read as a number becomes 0.
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.optInt(i));
        }
        return ids;
    }

    /** Ids as the profile keeps them: "|1|2|" ("" for none). */
    private static String writeIds(List<Integer> ids) {
        if (ids.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder("|");
        for (Integer id : ids) {
            builder.append(id).append('|');
        }
        return builder.toString();
    }

    private static List<Integer> readIds(String stored) {
        List<Integer> ids = new ArrayList<>();
        // Splitting "|1|2|" gives "", "1", "2", because String.split keeps the leading empty part
        // but drops trailing ones, so empty parts are skipped; a part that is not a number makes
        // parseInt throw.
        for (String part : stored.split("\\|")) {
            if (!part.isEmpty()) {
                ids.add(Integer.parseInt(part.trim()));
            }
        }
        return ids;
    }
}
