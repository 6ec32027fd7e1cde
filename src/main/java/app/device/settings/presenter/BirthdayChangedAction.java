/*
 * Handles a new birthday: writes it to the profile, reloads settings, and hands the full result to
 * SettingsRefreshAction.
 */
package app.device.settings.presenter;

import java.util.Calendar;

import app.device.settings.model.SettingsModel;
import app.rx.RxExtensions;

public final class BirthdayChangedAction<T> implements rx.functions.Action1 {

    public BirthdayChangedAction(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    public final SettingsPresenter presenter;

    @Override
    public final void call(Object birthday) {
        // The argument must be a Calendar, or the cast throws ClassCastException.
        Calendar birthday2 = (Calendar) birthday;
        SettingsModel model = presenter.model;
        model.profile.setBirthday(birthday2);

        SettingsPresenter presenter2 = presenter;

        // After updating the birthday, fetch the latest userdata again
        rx.Single model2 = presenter2.model.loadSettings();

        rx.Subscription subscription = RxExtensions.subscribeOnNext(model2, new SettingsRefreshAction(presenter2));
        presenter.subscriptions.add(subscription);
    }

}
