/*
 * Rx mapping step of the settings download. It copies two fetched server values into local
 * preferences and emits Unit, or null when no settings arrived.
 */
package app.usersettings.sync;

import app.settings.App;
import app.main.common.structure.domain.model.usersettings.UserSettings;
import app.util.common.CommonHelpers;

import kotlin.Unit;

import rx.functions.Func1;

public final class UserSettingsApplier<T, R> implements Func1<T, R> {
    public final UserSettingsDownload download;

    public UserSettingsApplier(UserSettingsDownload download) {
        this.download = download;
    }

    @Override
    public Object call(Object obj) {
        UserSettings userSettings = (UserSettings) obj;
        Unit result = null;
        if (userSettings != null) {
            // Only an exact 1 turns the flag on, so 0 or 2 store false. This matches the 1 or 0
            // that UserSettingsUpload sends.
            boolean addCalories = userSettings.get(UserSettings.SettingKey.ADD_NUTRITION_EXERCISE_CALORIES).intValue() == 1;
            CommonHelpers.putBooleanPreference(App.settings.preferences, "usersettings.nutrition_add_calories_burned", addCalories);
            int intValue = userSettings.get(UserSettings.SettingKey.AVATAR_TYPE).intValue();
            CommonHelpers.putIntPreference(App.settings.preferences, "usersettings.avatar_type", intValue);
            result = Unit.INSTANCE;
        }
        return result;
    }
}
