// Presenter of the dev settings screen: stores the server and act-as-user switches the user toggles.
package velrato.android.common.structure.presentation.screen.devsettings.presenter;

import app.devsettings.model.DevSettingsData;
import app.settings.App;
import app.util.common.CommonHelpers;
import user.profile.UserProfile;
import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsView;

public final class DevSettingsPresenter {
    public DevSettingsData model;
    public UserProfile userDetails;
    public DevSettingsView view;

    /** The acceptance and test servers exclude each other: turning one on turns the other off. */
    public void onAcceptanceEnvironmentChanged(boolean enabled) {
        CommonHelpers.putBooleanPreference(App.settings.preferences, "dev.use_acceptance", enabled);
        if (enabled && App.settings.getBoolean("dev.usetest", false)) {
            CommonHelpers.putBooleanPreference(App.settings.preferences, "dev.usetest", false);
            view.showTestEnvironmentDisabled();
        }
    }

    public void onTestEnvironmentChanged(boolean enabled) {
        CommonHelpers.putBooleanPreference(App.settings.preferences, "dev.usetest", enabled);
        if (enabled && App.settings.getBoolean("dev.use_acceptance", false)) {
            CommonHelpers.putBooleanPreference(App.settings.preferences, "dev.use_acceptance", false);
            view.showAcceptanceEnvironmentDisabled();
        }
    }

    public void onActAsUserChanged(boolean enabled) {
        CommonHelpers.putBooleanPreference(App.settings.preferences, "dev.act_as_user", enabled);
    }
}
