package app.device.settings.presenter;

import app.device.settings.model.UserSettings;

import t1.o;
import t1.v.b.l;
import t1.v.c.j;

/**
 * Fills the whole screen after the first load, then also pushes gender, height text and activity
 * level to their separate fields.
 */
public final class SettingsLoadedAction extends j implements l<UserSettings, o> {

    public SettingsLoadedAction(SettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final SettingsPresenter presenter;

    @Override
    public final o invoke(UserSettings settings) {
        presenter.view.showSettings(settings);

        // Couple our userdata to UI fields and views
        presenter.view.setGender(settings.gender);
        presenter.view.setHeightText(settings.heightFormatted);
        presenter.view.setActivityLevel(settings.activityLevel);
        return o.a;
    }
}
