/*
 * Routes taps and switch changes from the connection list to the screen's presenter, which holds
 * one sub-presenter for BLE devices and one for Google Fit. Each callback fetches the presenter
 * from the activity anew, then branches on the item's runtime type: DeviceSettingsItem goes to the
 * device selection presenter, GoogleFitSettingsItem goes to the Google Fit presenter, and any
 * other item type is ignored. Switching a device on asks for location permissions, and switching
 * it off stops its service and drops its saved preference keys. Each toggle ends by redrawing the
 * list from the model, either at once or after a 200 ms delay on a Handler.
 */
package app.connections.adapter;

import android.os.Handler;

import app.settings.App;
import app.security.DeviceCheck;
import app.permission.PermissionResult;
import app.fit.sync.GoogleFitInteractor;
import app.summary.item.SummaryItemState;
import app.zallafen.connectionoverview.presenter.ConnectionOverviewPresenter;
import app.zallafen.connectionoverview.presenter.ReloadAfterConnectRunnable;
import app.zallafen.connectionoverview.presenter.ReloadAfterDelayRunnable;
import app.settings.googlefit.GoogleFitSettingsItem;
import app.settings.googlefit.presenter.GoogleFitListener;
import app.settings.googlefit.presenter.GoogleFitPresenter;
import app.settings.devices.model.DeviceSettingsItem;
import app.settings.devices.model.DeviceSettingsStore;
import app.settings.devices.presenter.DeviceSelectionPresenter;
import zallafen.device.ZallaFenDevice;
import app.android.zallafen.structure.domain.device.connection.service.bluetooth.BleServiceConnector;
import app.util.CommonUtils;

import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;

import app.util.common.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionOverviewActionListener implements ConnectionsAdapter.ConnectionListener {
    /**
     * The presenter is read through this activity on every callback rather than cached, so each
     * event uses whatever presenter the activity holds at that moment; a null presenter ends the
     * callback with a NullPointerException.
     */
    public final ConnectionOverviewActivity activity;

    public ConnectionOverviewActionListener(ConnectionOverviewActivity activity) {
        this.activity = activity;
    }

    /**
     * A plain tap on a device row opens that device's screen; taps on Google Fit or other rows do
     * nothing.
     */
    @Override
    public void onItemClicked(SummaryItemState item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        ConnectionOverviewPresenter connectionOverviewPresenter = this.activity.getPresenter();
        if (connectionOverviewPresenter == null) {
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item instanceof DeviceSettingsItem) {
            // If the device sub-presenter is not set, an uninitialized-property exception naming
            // it is thrown and no navigation happens.
            DeviceSelectionPresenter deviceSelectionPresenter = connectionOverviewPresenter.zallaFenConnectionOverviewPresenter;
            if (deviceSelectionPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("zallaFenConnectionOverviewPresenter");
                throw null;
            }
            ZallaFenDevice device = ((DeviceSettingsItem) item).device;
            deviceSelectionPresenter.navigator.navigateToDevice(device);
        }
    }

    /**
     * Handles the row's switch. For devices, availability is checked first: an unavailable device
     * shows an error and redraws the list, while an available one is connected or disconnected as
     * enabled says. For Google Fit, enabled picks connect or disconnect on the interactor.
     */
    @Override
    public void onEnabledChanged(SummaryItemState item, boolean enabled) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        ConnectionOverviewPresenter connectionOverviewPresenter = this.activity.getPresenter();
        if (connectionOverviewPresenter == null) {
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item instanceof DeviceSettingsItem) {
            DeviceSettingsItem deviceSettingsItem = (DeviceSettingsItem) item;
            DeviceCheck deviceCheck = deviceSettingsItem.device;
            Intrinsics.checkExpressionValueIsNotNull(deviceCheck, "item.device");
            // Only an available device is connected or disconnected; otherwise the else branch
            // shows the BLE-support error instead.
            if (deviceCheck.isAvailable()) {
                DeviceSelectionPresenter deviceSelectionPresenter = connectionOverviewPresenter.zallaFenConnectionOverviewPresenter;
                if (deviceSelectionPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("zallaFenConnectionOverviewPresenter");
                    throw null;
                }
                ZallaFenDevice device = deviceSettingsItem.device;
                if (enabled) {
                    // Coarse and fine location are requested together; the callback hands the
                    // device and the permission result to the device selection presenter, which
                    // decides what follows.
                    deviceSelectionPresenter.permissionRequester.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, (rx.functions.Action1<PermissionResult>) result -> deviceSelectionPresenter.onLocationPermissionResult(device, result));
                } else {
                    DeviceSettingsStore deviceSettingsStore = deviceSelectionPresenter.settingsStore;
                    if (deviceSettingsStore == null) {
                        throw null;
                    }
                    // Stop the device's service where it has one and forget the stored pairing data
                    int ordinal = device.getType().ordinal();
                    // The type's ordinal picks the branch. Ordinals 0 and 1 send a stop intent to
                    // their BLE service and remove the name, MAC address and last-sync keys.
                    // Ordinal 2 writes null to its name and MAC keys. Ordinal 3 removes only its
                    // MAC key. Any other ordinal changes nothing.
                    if (ordinal == 0) {
                        BleServiceConnector zallaFenOne = deviceSettingsStore.zallaFenOne;
                        // The stop is delivered through startService with the connector's stop
                        // intent, sent from the connector's own context, before any key is
                        // removed.
                        zallaFenOne.context.startService(zallaFenOne.createStopIntent());
                        if (deviceSettingsStore.zallaFenOne != null) {
                            CommonHelpers.removeKey(App.preferences, "device.neo_health_one.name");
                            CommonHelpers.removeKey(App.preferences, "device.neo_health_one.mac_address");
                            CommonHelpers.removeKey(App.preferences, "device.neo_health_one.last_sync");
                        } else {
                            throw null;
                        }
                    } else if (ordinal == 1) {
                        BleServiceConnector zallaFenGo = deviceSettingsStore.zallaFenGo;
                        zallaFenGo.context.startService(zallaFenGo.createStopIntent());
                        if (deviceSettingsStore.zallaFenGo != null) {
                            CommonHelpers.removeKey(App.preferences, "device.neo_health_go.name");
                            CommonHelpers.removeKey(App.preferences, "device.neo_health_go.mac_address");
                            CommonHelpers.removeKey(App.preferences, "device.neo_health_go.last_sync");
                        } else {
                            throw null;
                        }
                    } else if (ordinal == 2) {
                        if (deviceSettingsStore.zallaFenOnyx != null) {
                            // This type writes null to its keys through putString instead of
                            // removing them, and sends no stop intent.
                            CommonHelpers.putString(App.preferences, "device.neo_health_onyx.name", null);
                            CommonHelpers.putString(App.preferences, "device.neo_health_onyx.mac_address", null);
                        } else {
                            throw null;
                        }
                    } else if (ordinal == 3) {
                        // Only the MAC address key is cleared for this type; no name or last-sync
                        // key is touched and no service is stopped.
                        if (deviceSettingsStore.zallaFenPulse != null) {
                            CommonHelpers.removeKey(App.preferences, "device.neo_health_pulse.mac_address");
                        } else {
                            throw null;
                        }
                    }
                }
                // Enabling redraws the list at once; disabling posts the redraw 200 ms later on a
                // Handler bound to the current thread's Looper.
                if (enabled) {
                    connectionOverviewPresenter.reloadConnectionList();
                } else {
                    new Handler().postDelayed(new ReloadAfterConnectRunnable(connectionOverviewPresenter), 200);
                }
            } else {
                // A device that is not available gets the unable-to-connect dialog with the
                // BLE-support message, then the list is redrawn from the model; a null view throws
                // an uninitialized-property exception instead.
                ConnectionOverviewPresenter.ConnectionOverviewView connectionOverviewView = connectionOverviewPresenter.view;
                if (connectionOverviewView != null) {
                    connectionOverviewView.showError(R.string.unable_to_connect, R.string.error_need_ble_support_to_connect);
                    connectionOverviewPresenter.reloadConnectionList();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else if (item instanceof GoogleFitSettingsItem) {
            // Google Fit needs both its sub-presenter and its interactor set; if either is
            // missing, an uninitialized-property exception is thrown before any connect or
            // disconnect.
            GoogleFitPresenter googleFitPresenter = connectionOverviewPresenter.googleFitConnectionOverviewPresenter;
            if (googleFitPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleFitConnectionOverviewPresenter");
                throw null;
            } else if (enabled) {
                GoogleFitInteractor googleFitInteractor = googleFitPresenter.googleFitInteractor;
                if (googleFitInteractor != null) {
                    // The connect result comes back through a new GoogleFitListener bound to the
                    // Google Fit presenter.
                    googleFitInteractor.connect(new GoogleFitListener(googleFitPresenter));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("googleFitInteractor");
                    throw null;
                }
            } else {
                GoogleFitInteractor googleFitInteractor2 = googleFitPresenter.googleFitInteractor;
                if (googleFitInteractor2 != null) {
                    googleFitInteractor2.disconnect();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("googleFitInteractor");
                    throw null;
                }
            }
            // Both connect and disconnect end with the same redraw, posted 200 ms later.
            new Handler().postDelayed(new ReloadAfterDelayRunnable(connectionOverviewPresenter), 200);
        }
    }

    /**
     * The left button opens the device's shop page for device rows, or shows a dialog with Google
     * Fit's name and description for Google Fit rows; other items are ignored.
     */
    @Override
    public void onLeftButtonClicked(SummaryItemState item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        ConnectionOverviewPresenter connectionOverviewPresenter = this.activity.getPresenter();
        if (connectionOverviewPresenter == null) {
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item instanceof DeviceSettingsItem) {
            DeviceSelectionPresenter deviceSelectionPresenter = connectionOverviewPresenter.zallaFenConnectionOverviewPresenter;
            if (deviceSelectionPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("zallaFenConnectionOverviewPresenter");
                throw null;
            }
            ZallaFenDevice device = ((DeviceSettingsItem) item).device;
            // Any exception while building or opening the URL is logged and swallowed, and nothing
            // is opened. That includes a stored club link that is null or has no '?', either of
            // which fails at the split.
            try {
                String shopLink = device.getShopLink();
                // Append the affiliate club's query parameters to the shop link
                if (deviceSelectionPresenter.clubFeatures.hasZallaFenAffiliateShop()) {
                    // Only the text between the first '?' and any second '?' of the stored club
                    // link is kept; for example, a stored 'club/shop?ref=7' yields 'ref=7'.
                    String affiliateQuery = App.preferences.getString("primary_club.neo_health_affiliate_club_shop_link", null).split("\\?")[1];
                    // The separator depends on whether the shop link already has a query: 'shop/x'
                    // becomes 'shop/x?ref=7', and 'shop/x?a=1' becomes 'shop/x?a=1&ref=7'.
                    if (shopLink.contains("?")) {
                        shopLink = shopLink + "&" + affiliateQuery;
                    } else {
                        shopLink = shopLink + "?" + affiliateQuery;
                    }
                }
                // The URL is opened through the device presenter's view, not through this
                // listener's activity.
                deviceSelectionPresenter.view.openUrl(shopLink);
            } catch (Exception e) {
                CommonUtils.logThrowable(e);
            }
        } else if (item instanceof GoogleFitSettingsItem) {
            GoogleFitPresenter googleFitPresenter = connectionOverviewPresenter.googleFitConnectionOverviewPresenter;
            if (googleFitPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleFitConnectionOverviewPresenter");
                throw null;
            } else if (googleFitPresenter.dialogFactory != null) {
                googleFitPresenter.dialogFactory.createMessageDialog(R.string.google_fit_name, R.string.google_fit_description_v2).show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
                throw null;
            }
        }
    }

    /**
     * The tip only matters for Google Fit, where it is turned off by storing false under the
     * tip-enabled preference; device rows are ignored.
     */
    @Override
    public void onTipClicked(SummaryItemState item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        ConnectionOverviewPresenter connectionOverviewPresenter = this.activity.getPresenter();
        if (connectionOverviewPresenter == null) {
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item instanceof GoogleFitSettingsItem) {
            GoogleFitPresenter googleFitPresenter = connectionOverviewPresenter.googleFitConnectionOverviewPresenter;
            if (googleFitPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleFitConnectionOverviewPresenter");
                throw null;
            }
            GoogleFitInteractor googleFitInteractor = googleFitPresenter.googleFitInteractor;
            if (googleFitInteractor != null) {
                // The interactor's googleFit must be set even though only the preference is
                // written here; if it is missing, an exception is thrown before the tip is
                // cleared.
                if (googleFitInteractor.googleFit != null) {
                    CommonHelpers.putBoolean(App.preferences, "google_fit.tip_enabled", false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("googleFit");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("googleFitInteractor");
                throw null;
            }
        }
    }

    /**
     * The right button does the same as a plain tap: device rows open the device screen and other
     * rows are ignored.
     */
    @Override
    public void onRightButtonClicked(SummaryItemState item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        ConnectionOverviewPresenter connectionOverviewPresenter = this.activity.getPresenter();
        if (connectionOverviewPresenter == null) {
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item instanceof DeviceSettingsItem) {
            DeviceSelectionPresenter deviceSelectionPresenter = connectionOverviewPresenter.zallaFenConnectionOverviewPresenter;
            if (deviceSelectionPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("zallaFenConnectionOverviewPresenter");
                throw null;
            }
            ZallaFenDevice device = ((DeviceSettingsItem) item).device;
            deviceSelectionPresenter.navigator.navigateToDevice(device);
        }
    }
}
