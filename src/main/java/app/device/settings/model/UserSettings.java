/*
 * Holds one snapshot of the profile values shown on the settings screen, as built by
 * SettingsModel.loadSettings from the coaching record or from the regular profile.
 */
package app.device.settings.model;

import androidx.annotation.Nullable;

import app.device.activitylevel.ActivityLevel;
import app.model.Gender;
import app.units.Height;
import app.units.Timestamp;

public class UserSettings {

    /**
     * Various fields about the user. When coaching features are turned on, these fields come from there
     */
    public final Gender gender;
    public final Timestamp birthday;
    public final Integer age;
    public final Height height;

    /**
     * Display text such as centimeters or feet and inches, kept beside the raw height; it is the
     * only non-final field.
     */
    public String heightFormatted;
    public final ActivityLevel activityLevel;

    /**
     * Gender, birthday and age may be null; birthday is null when no birthday is stored.
     */
    public UserSettings(@Nullable Gender gender, @Nullable Timestamp birthday, @Nullable Integer age, Height height, String heightFormatted, ActivityLevel activityLevel) {
        this.gender = gender;
        this.birthday = birthday;
        this.age = age;
        this.height = height;
        this.heightFormatted = heightFormatted;
        this.activityLevel = activityLevel;
    }

}
