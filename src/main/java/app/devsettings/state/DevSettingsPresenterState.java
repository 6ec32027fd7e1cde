/*
 * Groups a user profile, the dev-settings model and its view as public fields with no initial
 * values.
 */
package app.devsettings.state;

import app.devsettings.model.DevSettingsData;
import app.devsettings.watchers.DevSettingsView;
import user.profile.UserProfile;

public final class DevSettingsPresenterState {
    public UserProfile repository;
    public DevSettingsData model;
    public DevSettingsView view;
}
