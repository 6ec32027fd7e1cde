package app.device.settings.presenter;

import app.device.settings.model.UserSettings;

import t1.o;
import t1.v.b.l;
import t1.v.c.j;

/**
 * Reload callback that shows the height string already formatted by the model in centimeters or
 * feet and inches.
 */
public final class HeightRefreshAction extends j implements l<UserSettings, o> {

    public HeightRefreshAction(SettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final SettingsPresenter presenter;

    @Override
    public final o invoke(UserSettings userSettings) {
        UserSettings userSettings2 = userSettings;
        SettingsPresenter.View2 view = presenter.view;
        String heightFormatted = userSettings2.heightFormatted;
        view.setHeightText(heightFormatted);
        return o.a;
    }

}
