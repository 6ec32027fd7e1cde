package app.device.settings.presenter;

import app.device.settings.model.UserSettings;

import t1.o;
import t1.v.b.l;
import t1.v.c.j;

/**
 * Reload callback that passes the full settings to showSettings instead of updating one field.
 */
public final class SettingsRefreshAction extends j implements l<UserSettings, o> {

    public SettingsRefreshAction(SettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final SettingsPresenter presenter;

    @Override
    public final o invoke(UserSettings userSettings) {
        UserSettings userSettings2 = userSettings;
        SettingsPresenter.View2 view = presenter.view;
        view.showSettings(userSettings2);
        return o.a;
    }

}
