/*
 * Rx action that ignores the value it receives, hides the presenter's progress and shows a long
 * toast with the bluetooth_device_not_in_range string, using the presenter's string provider and
 * context.
 */
package app.android.main.presentation.screen.device.zallafen.go.settings.presenter;

import android.widget.Toast;

import velrato.android.virtuagym.pro.vondelgym.R;

import rx.functions.Action1;

public class GoNotInRangeListener implements Action1 {

    public final GoDevicePresenter presenter;

    public GoNotInRangeListener(GoDevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        presenter.hideProgress();
        String deviceNotInRange = presenter.stringProvider.getString(R.string.bluetooth_device_not_in_range);
        Toast.makeText(presenter.context, deviceNotInRange, Toast.LENGTH_LONG).show();
    }
}
