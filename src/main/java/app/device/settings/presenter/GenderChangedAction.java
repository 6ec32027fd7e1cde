/*
 * Handles a new gender: writes it to the profile, reloads settings, and lets GenderRefreshAction
 * push the reloaded gender to the view.
 */
package app.device.settings.presenter;

import app.device.settings.model.SettingsModel;
import app.model.Gender;
import app.rx.RxExtensions;

public final class GenderChangedAction<T> implements rx.functions.Action1 {

    public GenderChangedAction(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    public final SettingsPresenter presenter;

    @Override
    public final void call(Object gender) {
        // The argument must be a Gender, or the cast throws ClassCastException.
        Gender gender2 = (Gender) gender;
        SettingsModel model = presenter.model;
        model.profile.setGender(gender2);

        SettingsPresenter presenter2 = presenter;

        // After updating the gender, fetch the latest userdata again
        rx.Single model2 = presenter2.model.loadSettings();

        rx.Subscription subscription = RxExtensions.subscribeOnNext(model2, new GenderRefreshAction(presenter2));
        presenter.subscriptions.add(subscription);
    }

}
