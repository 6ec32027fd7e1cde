package app.android.common.core.user;

import java.util.Calendar;

import app.units.Timestamp;

/**
 * The user's profile as the device settings screens read it: the profile of the settings, plus
 * the birthday as a timestamp and the maximum heart rate that the bands are set up with.
 */
public class UserProfile extends user.profile.UserProfile {

    /** The birthday as a timestamp (what the date formatter takes). */
    public Timestamp getAgeGroup() {
        Calendar birthday = getBirthday();
        return Timestamp.Companion.fromMillis(birthday.getTimeInMillis());
    }

    /** The maximum heart rate: the stored value, else the usual estimate of 220 less the age. */
    public int getMaxHeartRate() {
        int stored = app.settings.App.settings.preferences.getInt("profile.max_heart_rate", 0);
        return stored > 0 ? stored : 220 - getAge();
    }

    public void setMaxHeartRate(int maxHeartRate) {
        app.settings.App.settings.preferences.edit().putInt("profile.max_heart_rate", maxHeartRate).apply();
    }

    /** The weight in kilograms, whichever unit it is kept in. */
    public app.units.Weight getWeightInKg() {
        app.units.Weight weight = getWeight();
        if (weight.unit == app.units.WeightUnit.KG) {
            return weight;
        }
        return new app.units.Weight(new app.format.WeightConverter().lbsToKg(weight.value), app.units.WeightUnit.KG);
    }
}
