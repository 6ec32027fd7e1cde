/*
 * Handles a new activity level picked on the settings screen: stores it in the model's
 * activityLevelStore, reloads settings, and pushes the reloaded level to the view.
 */
package app.device.settings.presenter;

import app.device.activitylevel.ActivityLevel;
import app.device.settings.model.SettingsModel;
import app.rx.RxExtensions;

public final class ActivityLevelChangedAction<T> implements rx.functions.Action1 {

    public ActivityLevelChangedAction(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    public final SettingsPresenter presenter;

    @Override
    public final void call(Object activityLevel) {
        // The argument must be an ActivityLevel, or the cast throws ClassCastException.
        ActivityLevel activityLevel2 = (ActivityLevel) activityLevel;
        SettingsModel model = presenter.model;
        model.activityLevelStore.setActivityLevel(activityLevel2);

        SettingsPresenter presenter2 = presenter;

        // After updating the activity level, fetch the latest userdata again
        rx.Single model2 = presenter2.model.loadSettings();

        rx.Subscription subscription = RxExtensions.subscribeOnNext(model2, new ActivityLevelRefreshAction(presenter2));
        // Keeping the subscription in the presenter's composite lets a reload that is still
        // running be cancelled together with the others.
        presenter.subscriptions.add(subscription);
    }

}
