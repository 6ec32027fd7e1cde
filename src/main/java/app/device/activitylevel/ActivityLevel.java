// How active the member is during a day: the band's profile setting, picked on the device settings.
package app.device.activitylevel;

import velrato.android.virtuagym.pro.vondelgym.R;

/** Each level keeps its id (stored) and the name shown in the picker; the picker lists them in this order. */
public enum ActivityLevel {
    SEDENTARY(1, R.string.activity_level_sedentary),
    LIGHTLY_ACTIVE(2, R.string.activity_level_lightly_active),
    ACTIVE(3, R.string.activity_level_active),
    VERY_ACTIVE(4, R.string.activity_level_very_active);

    private final int id;
    private final int activityLevelResId;

    ActivityLevel(int id, int activityLevelResId) {
        this.id = id;
        this.activityLevelResId = activityLevelResId;
    }

    public int getId() {
        return id;
    }

    public int getActivityLevelResId() {
        return activityLevelResId;
    }

    /** The level with this stored id, or null when none has it. */
    public static ActivityLevel fromId(int id) {
        for (ActivityLevel level : values()) {
            if (level.id == id) {
                return level;
            }
        }
        return null;
    }
}
