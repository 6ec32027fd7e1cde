/*
 * UI contract for the device settings screen: it takes display-ready strings and dialogs, and
 * shows loading and error states.
 */
package app.device.settings.view;

import android.app.Dialog;

public interface DeviceSettingsView {

    void showLoading();

    void hideLoading();

    void showDialog(Dialog dialog);

    void showError(String message);

    void setHeightText(String heightText);

    void showErrorMessage(int messageResId);

    void setBirthdayText(String birthdayText);

    void setActivityLevelText(String activityLevelText);

    void setGenderText(String genderText);
}
