package app.main.common.structure.domain.model.usersettings;

import java.util.EnumMap;
import java.util.Map;

/**
 * The member's account settings that the user settings sync exchanges with the server, each an
 * integer under its key (a flag is 0 or 1).
 */
public class UserSettings {

    /** A setting and the name the server keeps it under. */
    public enum SettingKey {
        ADD_NUTRITION_EXERCISE_CALORIES("add_nutrition_exercise_calories"),
        AVATAR_TYPE("avatar_type");

        public final String apiKey;

        SettingKey(String apiKey) {
            this.apiKey = apiKey;
        }
    }

    public final Map<SettingKey, Integer> values = new EnumMap<>(SettingKey.class);

    public UserSettings(Map<SettingKey, Integer> values) {
        this.values.putAll(values);
    }

    /** The value of this setting; 0 when the server sent none. */
    public Integer get(SettingKey key) {
        Integer value = values.get(key);
        return value == null ? Integer.valueOf(0) : value;
    }
}
