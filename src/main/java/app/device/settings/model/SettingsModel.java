/*
 * Builds a UserSettings snapshot for the settings screen and caches it in settings. With coaching
 * features, values come from the ElriTec record in deviceStore: the birthday is parsed from a
 * day-month-year string and the height is formatted in centimeters or feet and inches, following
 * the profile's unit. Otherwise values are read straight from the profile. Both paths take the
 * activity level from activityLevelStore and deliver the result on the Android main thread, so
 * each field the chosen path reads must be assigned before loadSettings runs.
 */
package app.device.settings.model;

import android.text.TextUtils;

import java.util.Calendar;

import app.elritec.mapper.ElriTec;
import app.device.activitylevel.ActivityLevelStore;
import app.format.InchConverter;
import app.model.Gender;
import app.resources.ResourceProvider;
import app.elritec.data.SessionStore;
import app.units.Height;
import app.units.LengthUnit;
import app.units.Timestamp;
import app.util.common.CommonHelpers;
import velrato.android.virtuagym.pro.vondelgym.R;
import user.profile.UserProfile;

public class SettingsModel {

    public ActivityLevelStore activityLevelStore;

    public SessionStore deviceStore;

    public ResourceProvider resources;

    public UserProfile profile;

    public InchConverter unitConverter;

    /**
     * Last settings emitted by loadSettings; null until one has been emitted, unless assigned from
     * outside.
     */
    public UserSettings settings;

    /**
     * Load current user settings. This method will decide whether to load these from the coaching repository or from the regular profile
     */
    public rx.Single<UserSettings> loadSettings() {
        rx.Single<UserSettings> settingsObservable;
        // The branch is chosen when loadSettings is called, not when the returned Single is
        // subscribed.
        if (profile.hasCoachingFeatures()) {
            // This conversion runs each time the ElriTec Single emits, so coaching values and the
            // activity level are read at that moment.
            settingsObservable = deviceStore.getElriTec().map(new rx.functions.Func1<ElriTec, UserSettings>() {
                @Override
                public UserSettings call(ElriTec elriTec) {
                    // Coaching repository
                    Gender gender = elriTec.gender;
                    // Stays null when the birthday string is null or empty, which
                    // TextUtils.isEmpty treats the same.
                    Timestamp timestamp = null;

                    if (!TextUtils.isEmpty(elriTec.birthday)){
                        // This string is formatted as {dayOfMonth}-{month}-{year} (e.g. 10-12-2015)
                        String[] dateSplit = elriTec.birthday.split("-");
                        Calendar calendar = Calendar.getInstance();
                        // e.g. "10-12-2015" splits into day 10, month 12 (set as index 11) and
                        // year 2015.
                        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateSplit[0]));
                        calendar.set(Calendar.MONTH, Integer.parseInt(dateSplit[1]) - 1); // This thing is zero based.....
                        calendar.set(Calendar.YEAR, Integer.parseInt(dateSplit[2]));
                        timestamp = Timestamp.Companion.fromMillis(calendar.getTimeInMillis());
                    }

                    Integer age = elriTec.getAge();

                    // We check the user's settings for the correct unit (imperial/metric)
                    // The height is stored in centimeters internally
                    Height height = new Height(profile.getElriTecHeightCm(), LengthUnit.CM);
                    // Height in whole centimeters, taken from the coaching height rather than the
                    // regular profile height.
                    int cm = height.value;
                    String heightText;
                    if (profile.usesCentimeters()) {
                        // Round number
                        heightText = new StringBuilder().append(Math.round(cm)).append(" ").append(resources.getString(R.string.cm)).toString();
                    } else {
                        // imperial
                        float totalInches = unitConverter.cmToInches(cm);
                        totalInches = Math.round(totalInches);
                        // e.g. if cmToInches gives 70.87 for 180 cm, rounding gives 71, feet is
                        // 5.9167, f is 5 and r is round(11.0) = 11, so the format receives 5 and
                        // 11.
                        float feet = totalInches / 12f;
                        int f = (int) feet;
                        int r = Math.round((feet - f) * 12); // remainder we have to round so we don't get weird inches
                        heightText = resources.getResources().getString(R.string.user_length_imperial, f, r);;
                    }

                    // The formatted text and the raw Height travel together, so the view can show
                    // text without converting it again.
                    return new UserSettings(gender, timestamp, age, height, heightText, activityLevelStore.getActivityLevel());
                }
            });
        } else {
            // Regular profile
            Height height = new Height(profile.getHeightCm(), LengthUnit.CM);
            // Regular path: a null profile birthday gives a null timestamp, and the height text
            // comes preformatted from the profile.
            UserSettings settings = new UserSettings(profile.getGender(), profile.getBirthday() == null ? null : Timestamp.Companion.fromMillis(profile.getBirthday().getTimeInMillis()), profile.getAge(), height, profile.getHeightText(), activityLevelStore.getActivityLevel());
            // Values were read eagerly above, so subscribing later emits the profile state from
            // the time of the call.
            settingsObservable = rx.Single.just(settings);
        }
        // Make sure to cache the user settings once loaded
        return settingsObservable.map(new rx.functions.Func1<UserSettings, UserSettings>() {
            @Override
            public UserSettings call(UserSettings userSettings) {
                settings = userSettings;
                return settings;
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
