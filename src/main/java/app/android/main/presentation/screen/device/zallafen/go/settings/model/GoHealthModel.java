package app.android.main.presentation.screen.device.zallafen.go.settings.model;

import app.android.common.core.user.UserProfile;
import app.settings.App;
import zallafen.go.device.ZallaFenGoCommandIntents;
import zallafen.go.device.ZallaFenGoDevice;

/**
 * The state of the Go settings screen: the band, the profile values the band is set up with and
 * the daily step target ("device.neo_health_go.daily_target", 10000 when none is stored).
 */
public class GoHealthModel {

    public ZallaFenGoDevice device;
    public UserProfile userProfile;
    public ZallaFenGoCommandIntents commandIntents;
    public android.content.Context context;

    public ZallaFenGoDevice getDevice() {
        return device;
    }

    public int getDailyTarget() {
        return App.settings.preferences.getInt("device.neo_health_go.daily_target", 10000);
    }

    /** The user's age in years, shown after the birthday. */
    public int getSteps() {
        return userProfile.getAge();
    }

    /** Ends the connection to the band, so the next sync connects again and sends the settings. */
    public void stop() {
        if (commandIntents != null && context != null) {
            context.startService(commandIntents.clearQueueIntent());
            context.startService(commandIntents.disconnectIntent());
        }
    }
}
