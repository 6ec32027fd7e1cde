/*
 * Looks up one diet by key in a raw JSON resource whose top-level object maps keys to diet
 * objects. load reads the whole resource into a string, closes the stream, and passes the object
 * under the key to parse. parse reads the carb, protein, fat, name, description, type and select
 * fields and builds a DietPlan, of which only the key is kept. JSON parse errors are logged and
 * give null rather than propagating.
 */
package k.a.d.d.b.l.lorvatra;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.settings.App;
import app.util.CommonUtils;
import app.core.resources.generated.RawRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a diet read from the raw diets resource.
 */
public class DietPlan {

    /**
     * The key is the only state a DietPlan holds, so two plans loaded with the same key carry the
     * same data.
     */
    public final String key;

    /**
     * Maps the type string stored in the diet JSON to a constant.
     */
    public enum DietType {
        MAINTAIN("maintain_weight"),
        GAIN_WEIGHT("gain_weight"),
        LOSE("lose_weight"),
        GAIN_MUSLE("muscle_gain"),
        CUSTOM("custom");

        public final String mTypeName;

        DietType(String typeName) {
            this.mTypeName = typeName;
        }

        /**
         * Linear match on the stored name; an unknown name returns null, and a null name throws
         * NullPointerException.
         */
        public static DietType fromString(String typeName) {
            for (DietType dietType : DietType.values()) {
                if (typeName.equals(dietType.mTypeName))
                    return dietType;
            }
            return null;
        }

        /**
         * Returns the stored name, so fromString(t.toString()) gives back t.
         */
        @Override
        public String toString() {
            return mTypeName;
        }
    }

    /**
     * Only the diet key is stored; the other parsed values are not kept.
     */
    public DietPlan(String dietId, long carb, long protein, long fat,
                    String name, String description, DietType type, String select) {
        key = dietId;
    }

    /**
     * Each call reopens and reparses the whole resource; nothing is cached between calls.
     */
    public static DietPlan load(String key) {
        InputStream inputStream = App.instance.getApplicationContext().getResources()
                .openRawResource(RawRes.diets);

        StringBuffer jsonBuffer = new StringBuffer();
        String json = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            while ((line = reader.readLine()) != null) {
                // A newline is added after each line; JSON ignores whitespace between tokens, so
                // the parsed content is unchanged.
                jsonBuffer.append(line).append('\n');
            }
            json = jsonBuffer.toString();
        } catch (IOException e) {
            CommonUtils.logThrowable(e);
        } finally {
            // Closing in finally releases the stream even when reading fails partway.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                CommonUtils.logThrowable(e);
            }
        }

        try {
            JSONObject diets = new JSONObject(json);
            // optJSONObject returns null when the key is absent or its value is not an object.
            return parse(diets.optJSONObject(key), key);
        } catch (JSONException e) {
            CommonUtils.logThrowable(e);
        }
        return null;
    }

    public static DietPlan parse(JSONObject jsonObject, String key) {
        try {
            // A missing or mistyped field makes getLong or getString throw JSONException, giving
            // null. An unrecognised type string only yields a null DietType, and a plan is still
            // returned.
            return new DietPlan(key, jsonObject.getLong("carb"),
                    jsonObject.getLong("protein"),
                    jsonObject.getLong("fat"),
                    jsonObject.getString("name"),
                    jsonObject.getString("description"),
                    DietType.fromString(jsonObject.getString("type")),
                    jsonObject.getString("select"));
        } catch (JSONException e) {
            CommonUtils.logThrowable(e);
            return null;
        }
    }

}
