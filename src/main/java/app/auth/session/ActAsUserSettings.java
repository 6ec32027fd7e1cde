package app.auth.session;

import app.network.api.config.ActAsUserConfig;
import app.settings.App;

/**
 *
 * Reads the developer settings for acting as another user.
 *
 */
public final class ActAsUserSettings implements ActAsUserConfig {

    @Override
    public boolean isActAsUserEnabled() {
        // Disabled unless the developer preference has been set to true.
        return App.prefs.getBoolean("dev.act_as_user", false);
    }

    @Override
    public long getUserId() {
        // The preference is stored as an int and widened to long here, so ids beyond the int range
        // cannot be stored; 0 is returned when unset.
        return App.prefs.getInt("dev.act_as_user_id", 0);
    }
}
