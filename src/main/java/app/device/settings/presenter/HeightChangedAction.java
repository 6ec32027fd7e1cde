/*
 * Handles a new height: writes it to the profile, reloads settings, and lets HeightRefreshAction
 * show the reloaded height text.
 */
package app.device.settings.presenter;

import app.device.settings.model.SettingsModel;
import app.rx.RxExtensions;
import app.units.Height;

public final class HeightChangedAction<T> implements rx.functions.Action1 {

    public HeightChangedAction(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    public final SettingsPresenter presenter;

    @Override
    public final void call(Object height) {
        // The argument must be a Height, or the cast throws ClassCastException.
        Height height2 = (Height) height;
        SettingsModel model = presenter.model;
        model.profile.setHeight(height2);

        SettingsPresenter presenter2 = presenter;

        // After updating the height, fetch the latest userdata again
        rx.Single model2 = presenter2.model.loadSettings();

        rx.Subscription subscription = RxExtensions.subscribeOnNext(model2, new HeightRefreshAction(presenter2));
        presenter.subscriptions.add(subscription);
    }

}
