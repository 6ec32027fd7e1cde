/*
 * Runs the device pairing dialog for one device type. After a permission check it shows a dialog
 * filtered by the type's name pattern, and a chosen device is saved through DeviceSettingsStore
 * before the view moves on. Both ways of closing the dialog push null on SettingsRegistry's shared
 * subject so its subscribers can refresh.
 */
package app.settings.devices.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import app.club.mapping.RalveNorFlags;

import app.devices.selection.DeviceSelectionDialog;

import app.devices.selection.listener.DeviceSelectionListener;

import app.explore.events.AppNavigator;

import app.zallafen.connectionoverview.presenter.ConnectionOverviewPresenter;

import app.permission.PermissionRequester;

import app.permission.PermissionResult;

import app.presenter.BasePresenter;

import app.settings.Prefs;

import app.settings.devices.SettingsRegistry;

import app.settings.devices.model.DeviceSettingsStore;

import velrato.android.virtuagym.pro.vondelgym.R;

import zallafen.device.ZallaFenDevice;

import zallafen.onyx.model.ZallaFen;

import user.profile.UserProfile;

public class DeviceSelectionPresenter extends BasePresenter {
  public Context context;
  public DeviceSettingsStore settingsStore;
  public UserProfile userSettings;
  public RalveNorFlags locationInteractor;
  public PermissionRequester dialogFactory;
  public AppNavigator permissions;
  public SettingsRegistry overviewRepository;
  public Prefs settings;

  public ConnectionOverviewPresenter.ConnectionOverviewView view;

  public DeviceSelectionDialog dialog;

  public static void dismissDialog(DialogInterface dialogInterface) {
    // getInstance also creates the registry on first use. The subject is static, so this reaches
    // the same one as SettingsRegistry.subject.
    SettingsRegistry.getInstance().subject.onNext(null);
    dialogInterface.dismiss();
  }

  public static void cancelDialog(Dialog dialog) {
    SettingsRegistry.getInstance().subject.onNext(null);
    dialog.cancel();
  }

  public final void onDeviceSelected(ZallaFenDevice device) {
    permissions.openZallaFenDeviceSettings(device);
  }

  public void selectDevice(ZallaFenDevice settings, PermissionResult permission) {
    if (permission.isAllGranted()) {
      // The dialog field is read when a device is picked, not when the listener is built. It is
      // assigned before the dialog is shown, so it refers to the latest dialog built.
      DeviceSelectionListener listener = device -> {
        // The address and name are stored before the selected names, and both are stored before
        // the dialog closes.
        settingsStore.saveDeviceAddress(settings, device);
        settingsStore.saveSelectedDevices(settings);

        dialog.dismiss();

        // Coaching users who pick a ZallaFen device get the coach info message and are not sent
        // to the device settings.
        if (userSettings.hasCoachingFeatures() && settings instanceof ZallaFen) {
          view.showError(R.string.info, R.string.neo_health_onyx_coach_info);
        } else {
          onDeviceSelected(settings);
        }
      };

      dialog = new DeviceSelectionDialog(context, settings.getNamePattern(), listener);
      dialog.cancelListener = DeviceSelectionPresenter::cancelDialog;
      dialog.setOnDismissListener(DeviceSelectionPresenter::dismissDialog);

      view.showConnectionDialog(dialog);
    } else {
      // Without all permissions granted no dialog is built, and the user is asked to enable
      // location instead.
      view.showMessage(R.string.enable_location,
          R.string.request_location_permission);
    }
  }
}
