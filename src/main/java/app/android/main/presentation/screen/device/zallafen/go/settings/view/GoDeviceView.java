/*
 * Contract the Go settings presenter uses to drive its screen: loading, empty, complete,
 * incomplete and connection states, text setters for the settings rows, a progress value and
 * showing a dialog.
 */
package app.android.main.presentation.screen.device.zallafen.go.settings.view;

import android.app.Dialog;

public interface GoDeviceView {
    void hideLoading();
    void showIncomplete();
    void showConnectError();

    void showLoading();
    void showEmpty();
    void showComplete();
    void showConnected();

    void setTimeText(String text);
    void setDailyTarget(int dailyTarget);

    void setStepsText(final String text);
    void setDeviceName(String productName);

    void setDateText(String string);
    void setProgress(int progress);
    void showDialog(Dialog dialog);
}
