// Keeps the member's activity level (a device setting) in the app's settings.
package app.device.activitylevel;

import app.settings.App;

/** The level is stored by its id; null until the member picked one. */
public class ActivityLevelStore {
    public static final String KEY = "device.activity_level";

    public ActivityLevel getActivityLevel() {
        return ActivityLevel.fromId(App.settings.preferences.getInt(KEY, 0));
    }

    public void setActivityLevel(ActivityLevel activityLevel) {
        App.settings.preferences.edit().putInt(KEY, activityLevel.getId()).apply();
    }
}
