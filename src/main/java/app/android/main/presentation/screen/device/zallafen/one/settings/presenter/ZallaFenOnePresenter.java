/*
 * Presenter for the One device settings screen. Its save methods take name, target, date, gender
 * and height values, write them to preferences or the model's user profile, and refresh view text
 * and the loading state. It shares ZallaFenModel with the connection logic: saveName sets
 * model.connected so the next connection writes only the name, onDismiss restarts syncing, and
 * reconnect stops the model after a delay. onError, onSync and hideProgress need progressDialog to
 * be set; only onProgress tolerates null.
 */
package app.android.main.presentation.screen.device.zallafen.one.settings.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;

import java.util.Calendar;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.settings.App;
import app.model.Gender;
import app.analytics.events.AnalyticsTracker;
import app.units.Height;
import app.presenter.BaseListPresenter;
import app.resources.ResourceProvider;
import app.android.common.core.user.UserProfile;
import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.domain.branding.PrimaryColor;
import app.format.TimestampFormatter;
import app.android.devices.bluetooth.device.zallafen.sdk.device.one.ZallaFenAnalytics;
import app.android.main.presentation.screen.device.zallafen.ProgressCallback;
import app.android.main.presentation.screen.device.zallafen.event.SyncHandler;
import app.android.main.presentation.screen.device.zallafen.one.settings.model.ZallaFenModel;
import velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.view.DeviceSettingsView;
import app.explore.events.AppNavigator;

import rx.subscriptions.CompositeSubscription;

public class ZallaFenOnePresenter extends BaseListPresenter {

    public DeviceSettingsView view;
    public ZallaFenModel model;
    public SyncHandler syncHandler;
    public AccentColor settings;
    public TimestampFormatter dateFormatter;
    public ResourceProvider stringProvider;
    public PrimaryColor profile;
    public AppNavigator stepsProvider;
    public AnalyticsTracker connector;
    public UserProfile deviceManager;
    public ZallaFenAnalytics analytics;
    public Context context;
    public ProgressCallback progressDialog;
    public CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Ignores its argument; it hides loading and progress, then shows the not-in-range toast.
     */
    public void onError(Object o) {
        view.hideLoading();
        progressDialog.dismiss();
        String deviceNotInRange = this.stringProvider.getString(R.string.bluetooth_device_not_in_range);
        Toast.makeText(this.context, deviceNotInRange, Toast.LENGTH_LONG).show();
    }

    public void onDismiss(DialogInterface dialogInterface) {
        hideProgress();
        // startSync clears the model's subscriptions, resets the sync manager and starts the
        // sensor service.
        model.startSync();
    }

    public void reconnect(Object o) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        Handler handler = new Handler();
        // Three seconds later model.stop clears the connected flag and resubscribes to connection
        // updates.
        handler.postDelayed(() -> model.stop(), 3000L);
    }

    public void onSync(Object o) {
        progressDialog.dismiss();
        stepsProvider.navigateTo("steps");
    }

    public void onProgress(Integer integer) {
        if (progressDialog != null) progressDialog.setProgress(integer);
    }

    public final void updateDeviceName() {
        // The device name text comes from the name resource of the profile gender returned by
        // getLastRecord.
        int deviceName = model.getLastRecord().getNameResId();
        String deviceNameStr = stringProvider.getString(deviceName);
        view.setActivityLevelText(deviceNameStr);
    }

    public final void updateDate() {
        String date = dateFormatter.format(TimestampFormatter.DateFormatPattern._1_01_1970_HYPHENATED, model.deviceManager.getAgeGroup(), context.getResources().getConfiguration().locale);
        // model.getSteps returns the profile age, so age 34 with a formatted date "D" gives "D
        // (34)".
        String dateSteps = String.format("%s (%s)", date, model.getSteps());
        view.setDateText(dateSteps);
    }

    public final void updateSteps() {
        int steps = model.getDailyTarget();
        // A target of 0 or below shows "-".
        view.setGenderText(steps > 0 ? stringProvider.getFormattedStringWithAmount(R.string.steps, steps) : "-");
    }

    public final void hideProgress() {
        view.hideLoading();
        progressDialog.dismiss();
    }

    public final void updateButtons() {
        // False while the current name still equals the default name.
        boolean nameSet = !model.view.getName().equals(model.view.getDefaultName());
        // A missing key defaults to 10000, so an untouched target counts as set; a stored 0 from
        // unparsable input does not.
        boolean targetSet = App.preferences.getInt("device.neo_health_one.daily_target", 10000) > 0;
        boolean stepsValid = model.getSteps() > 0;
        boolean heightValid = model.deviceManager.getHeightCm() > 0;
        // All four must hold for hideLoading; any single failure shows loading.
        if (nameSet && targetSet && stepsValid && heightValid) {
            view.hideLoading();
        } else {
            view.showLoading();
        }
    }

    public void saveName(String name) {
        // Only a name that differs from the stored one is processed; e.g. "RUN" is saved as
        // "NEO-RUN".
        if (!name.equals(model.view.getStoredName())) {
            // Valid names are 1 to 10 characters; the prefix is added after this check, so the
            // stored value can reach 14 characters.
            boolean valid = !name.equals("") && name.length() <= 10;
            if (valid) {
                String targetName = String.format("%s%s", "NEO-", name);

                App.preferences.edit().putString("device.neo_health_one.name", targetName).apply();
            }

            // Set even when an invalid name stored nothing, so the next connection sends only the
            // name.
            model.connected = true;
        }

        // Runs for unchanged names too, refreshing the name text and the button state.
        view.setBirthdayText(model.view.getName());
        updateButtons();
    }

    public void saveDailyTarget(Integer integer) {
        // A null Integer would throw NullPointerException when unboxed here.
        int target = integer;
        App.preferences.edit().putInt("device.neo_health_one.daily_target", target).apply();
        updateSteps();
        updateButtons();
    }

    public void saveDate(Calendar date) {
        // The birthday is stored first, so updateDate formats the new age group and age.
        model.deviceManager.setBirthday(date);
        updateDate();
        updateButtons();
    }

    public void saveDevice(Gender gender) {
        // Only forwards the gender to syncHandler; saveDeviceAndSync is the method that stores it
        // on the profile and refreshes the view.
        syncHandler.postGender(gender);
    }

    public void saveDeviceAndSync(Gender gender) {
        model.deviceManager.setGender(gender);
        updateDeviceName();
        updateButtons();
    }

    public void saveDeviceRecord(Height height) {
        model.deviceManager.setHeight(height);
        // The height text is read from the presenter's own deviceManager field, not from
        // model.deviceManager set above.
        view.setHeightText(deviceManager.getHeightText());
        updateButtons();
    }
}
