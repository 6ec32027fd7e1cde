/*
 * Saves a reminder time as a long millisecond value in the app's shared preferences, under the key
 * prefs_rate_dialog_remind_timestamp.
 */
package app.rate;

import app.settings.App;
import app.settings.Prefs;
import app.units.Timestamp;

public class RateReminderHandler {

    public void scheduleReminder(final Timestamp remindTimestamp) {
        Prefs prefs = App.prefs;
        long remindMillis = remindTimestamp.getMillis();
        // apply writes in the background; the new value is readable from the preferences at once.
        prefs.preferences.edit().putLong("prefs_rate_dialog_remind_timestamp", remindMillis).apply();
    }

}
