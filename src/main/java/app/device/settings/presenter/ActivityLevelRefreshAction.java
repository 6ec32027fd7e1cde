/*
 * Callback for a reloaded UserSettings that updates only the activity level on the presenter's
 * view.
 */
package app.device.settings.presenter;

import app.device.settings.model.UserSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityLevelRefreshAction extends Lambda<Unit> implements Function1<UserSettings, Unit> {

    public ActivityLevelRefreshAction(SettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final SettingsPresenter presenter;

    @Override
    public final Unit invoke(UserSettings userSettings) {
        UserSettings userSettings2 = userSettings;
        // The view is read when the reload emits, on the main thread, so the presenter's view must
        // still be assigned by then.
        SettingsPresenter.View2 view = presenter.view;
        view.setActivityLevel(userSettings2.activityLevel);
        return Unit.INSTANCE;
    }

}
