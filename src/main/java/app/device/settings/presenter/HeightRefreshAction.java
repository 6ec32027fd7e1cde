/*
 * Callback for a reloaded UserSettings that updates only the height on the view, using the
 * preformatted text rather than the raw Height.
 */
package app.device.settings.presenter;

import app.device.settings.model.UserSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HeightRefreshAction extends Lambda<Unit> implements Function1<UserSettings, Unit> {

    public HeightRefreshAction(SettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final SettingsPresenter presenter;

    @Override
    public final Unit invoke(UserSettings userSettings) {
        UserSettings userSettings2 = userSettings;
        SettingsPresenter.View2 view = presenter.view;
        String heightFormatted = userSettings2.heightFormatted;
        // The text already carries its unit, e.g. centimeters or feet and inches, so the view
        // shows it as given.
        view.setHeightText(heightFormatted);
        return Unit.INSTANCE;
    }

}
