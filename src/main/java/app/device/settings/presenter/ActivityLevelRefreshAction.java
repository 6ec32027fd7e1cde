package app.device.settings.presenter;

import app.device.settings.model.UserSettings;

import t1.o;
import t1.v.b.l;
import t1.v.c.j;

/**
 * Reload callback that refreshes only the activity level field and leaves the other fields alone.
 */
public final class ActivityLevelRefreshAction extends j implements l<UserSettings, o> {

    public ActivityLevelRefreshAction(SettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final SettingsPresenter presenter;

    @Override
    public final o invoke(UserSettings userSettings) {
        UserSettings userSettings2 = userSettings;
        SettingsPresenter.View2 view = presenter.view;
        view.setActivityLevel(userSettings2.activityLevel);
        return o.a;
    }

}
