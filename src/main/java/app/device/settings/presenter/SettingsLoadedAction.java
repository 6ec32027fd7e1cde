/*
 * Callback that fills the whole screen from a loaded UserSettings: it passes the full object to
 * the view, then sets gender, height text and activity level one by one.
 */
package app.device.settings.presenter;

import app.device.settings.model.UserSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SettingsLoadedAction extends Lambda<Unit> implements Function1<UserSettings, Unit> {

    public SettingsLoadedAction(SettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final SettingsPresenter presenter;

    @Override
    public final Unit invoke(UserSettings settings) {
        // The full object goes first, so the per-field setters that follow apply last.
        presenter.view.showSettings(settings);

        // Couple our userdata to UI fields and views
        presenter.view.setGender(settings.gender);
        presenter.view.setHeightText(settings.heightFormatted);
        presenter.view.setActivityLevel(settings.activityLevel);
        return Unit.INSTANCE;
    }
}
