/*
 * Callback for a reloaded UserSettings that hands the whole object to the view's showSettings; it
 * is used after a birthday change.
 */
package app.device.settings.presenter;

import app.device.settings.model.UserSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SettingsRefreshAction extends Lambda<Unit> implements Function1<UserSettings, Unit> {

    public SettingsRefreshAction(SettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final SettingsPresenter presenter;

    @Override
    public final Unit invoke(UserSettings userSettings) {
        UserSettings userSettings2 = userSettings;
        // The view is read when the reload emits, so it must still be assigned then.
        SettingsPresenter.View2 view = presenter.view;
        view.showSettings(userSettings2);
        return Unit.INSTANCE;
    }

}
