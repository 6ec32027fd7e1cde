package app.device.settings.presenter;

import app.device.settings.model.UserSettings;

import t1.o;
import t1.v.b.l;
import t1.v.c.j;

/**
 * Reload callback that updates only the gender field; the gender may be null.
 */
public final class GenderRefreshAction extends j implements l<UserSettings, o> {

    public GenderRefreshAction(SettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final SettingsPresenter presenter;

    @Override
    public final o invoke(UserSettings userSettings) {
        UserSettings userSettings2 = userSettings;
        SettingsPresenter.View2 view = presenter.view;
        view.setGender(userSettings2.gender);
        return o.a;
    }

}
