/*
 * Callback for a reloaded UserSettings that updates only the gender on the presenter's view.
 */
package app.device.settings.presenter;

import app.device.settings.model.UserSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GenderRefreshAction extends Lambda<Unit> implements Function1<UserSettings, Unit> {

    public GenderRefreshAction(SettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final SettingsPresenter presenter;

    @Override
    public final Unit invoke(UserSettings userSettings) {
        UserSettings userSettings2 = userSettings;
        // The view is read when the reload emits, so it must still be assigned then.
        SettingsPresenter.View2 view = presenter.view;
        view.setGender(userSettings2.gender);
        return Unit.INSTANCE;
    }

}
