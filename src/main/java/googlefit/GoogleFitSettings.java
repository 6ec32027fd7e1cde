package googlefit;

import app.club.mapping.RalveNorFlags;
import app.security.DeviceCheck;
import app.settings.App;
import app.units.Timestamp;
import app.util.common.CommonHelpers;
import user.profile.UserProfile;

/**
 * Handles the connection settings for Google Fit sync.
 */
public final class GoogleFitSettings extends DeviceCheck implements DeviceCheck.ConfigSource {

    /**
     * Dependencies.
     */
    public RalveNorFlags clubFeatures;
    public UserProfile userDetails;

    /**
     * Returns the last date of when we last ran the sync operation for Google Fit.
     */
    @Override
    public Timestamp getConfig() {
        // A zero default means no sync has run yet, so the returned timestamp is the epoch.
        long millis = App.settings.preferences.getLong("google_fit.last_sync", 0L);
        return Timestamp.Companion.fromMillis(millis);
    }

    @Override
    public boolean isSupported() {
        // Users with coaching features are never offered the Google Fit sync.
        return !userDetails.hasCoachingFeatures();
    }

    @Override
    public boolean isAvailable() {
        // Available only when the club has the activity calendar and the user has no coaching
        // features.
        return clubFeatures.isActivityCalendarEnabled() && !userDetails.hasCoachingFeatures();
    }

    public final boolean isConnectionEnabled() {
        return App.settings.getBoolean("google_fit.connection_enabled", false);
    }

    /** Whether the Google Fit connection is switched on (the summary lists it only then). */
    public final boolean isConnected() {
        return isConnectionEnabled();
    }

    /** Switches the connection on; the sync then starts from the stored last sync time. */
    public final void enableConnection() {
        CommonHelpers.putBooleanPreference(App.settings.preferences, "google_fit.connection_enabled", true);
    }

    /** Stores when the Google Fit sync last ran; getConfig reads it back. */
    public final void setLastSync(Timestamp time) {
        App.settings.preferences.edit().putLong("google_fit.last_sync", time.getMillis()).apply();
    }

    public final void disableConnection() {
        // Only turns the flag off; the last sync time stays stored.
        CommonHelpers.putBooleanPreference(App.settings.preferences, "google_fit.connection_enabled", false);
    }

}
