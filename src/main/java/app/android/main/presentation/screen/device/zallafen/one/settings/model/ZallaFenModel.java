/*
 * Pushes One device settings to the device through the sensor whenever a connection is reported.
 * subscribe listens to the sync manager's connection stream. On each true value, onConnected
 * writes either just the name (when the connected flag is set) or a full settings batch, then
 * starts the sensor. stop clears the flag and resubscribes; startSync drops subscriptions, resets
 * the sync manager and starts the sensor's service. The connected flag is shared with
 * ZallaFenOnePresenter, which sets it in saveName.
 */
package app.android.main.presentation.screen.device.zallafen.one.settings.model;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import app.settings.App;
import app.model.Gender;
import app.rx.ErrorLogger;
import app.units.DistanceUnit;
import app.units.Timestamp;
import app.android.common.core.user.UserProfile;
import app.units.Weight;
import app.ui.extensions.ViewUtils;
import app.android.devices.bluetooth.connection.state.SyncManager;
import zallafen.one.device.ZallaFenOneDevice;
import app.android.devices.bluetooth.device.zallafen.sdk.device.one.NeoSensor;
import app.android.devices.bluetooth.device.zallafen.sdk.protocol.message.command.ClearCommand;
import app.android.devices.bluetooth.device.zallafen.sdk.protocol.message.command.DistanceCommand;
import app.android.devices.bluetooth.device.zallafen.sdk.protocol.message.command.NameCommand;
import app.android.devices.bluetooth.device.zallafen.sdk.protocol.message.command.TargetCommand;
import app.android.devices.bluetooth.device.zallafen.sdk.protocol.message.command.TimeFormatCommand;
import app.android.devices.bluetooth.device.zallafen.sdk.protocol.message.request.SyncRequest;
import app.di.component.ConverterProvider;

import rx.subscriptions.CompositeSubscription;

public class ZallaFenModel {

    public NeoSensor sensor;
    public UserProfile deviceManager;
    public ZallaFenOneDevice view;
    public SyncManager syncManager;
    public DistanceUnit recordStore;
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set to true by ZallaFenOnePresenter.saveName after a name change; it selects the name-only
     * write in onConnected and is cleared by stop.
     */
    public boolean connected = false;

    public void subscribe() {
        // Stream errors go to ErrorLogger; each call adds another subscription to the same
        // composite, and only startSync clears them.
        subscriptions.add(syncManager.observeConnection().subscribe(this::onConnected, new ErrorLogger()));
    }

    public void onConnected(Boolean connected) {
        // A false value does nothing; the sensor is started only after a true value.
        if (connected) {
            // After a rename only the new name is sent, otherwise all settings are sent
            if (this.connected) {
                String deviceName = view.getName();
                sensor.write(new NameCommand(deviceName).bytes);
            } else {
                // The 12- or 24-hour choice follows the system setting of the context taken from
                // the app component.
                ConverterProvider converterProvider = (ConverterProvider) ViewUtils.getComponent();
                Context context = converterProvider.getContext();
                boolean is24Hours = DateFormat.is24HourFormat(context);
                TimeFormatCommand.TimeFormat format = is24Hours ? TimeFormatCommand.TimeFormat._24_HOUR : TimeFormatCommand.TimeFormat._12_HOUR;
                sensor.write(new TimeFormatCommand(format).bytes);
                // Writes go out in this order: time format, clear, daily target, distance unit,
                // then the sync request built from gender, age, height and weight.
                sensor.write(new ClearCommand().bytes);
                sensor.write(new TargetCommand(getDailyTarget()).bytes);
                sensor.write(new DistanceCommand(recordStore).bytes);
                // Weight in kg is rounded to the nearest whole number, e.g. 72.4 becomes 72 and
                // 72.5 becomes 73.
                sensor.writeSync(new SyncRequest(getLastRecord(), getSteps(), deviceManager.getHeightCm(), Math.round(((Weight) deviceManager.getWeightInKg()).value)));
                Timestamp time = view.getLastSyncTime();
                // The device's stored last sync time becomes the sensor's last record once the
                // sync request has been written.
                sensor.setLastRecord(time);
            }

            sensor.start();
        }
    }

    /**
     * Returns the profile's age; the presenter's updateDate shows it and updateButtons requires it
     * to be positive.
     */
    public int getSteps() {
        return deviceManager.getAge();
    }

    public void stop() {
        connected = false;
        subscribe();
    }

    /**
     * Returns the profile gender, which is sent in the sync request; the presenter also uses its
     * name resource for the device name text.
     */
    public Gender getLastRecord() {
        return deviceManager.getGender();
    }

    public void startSync() {
        // Unsubscribing first means onConnected receives nothing until subscribe runs again
        // through stop.
        subscriptions.clear();
        syncManager.reset();
        Intent intent = sensor.getServiceIntent();
        sensor.context.startService(intent);
    }

    public int getDailyTarget() {
        // Defaults to 10000 when the One target key has never been written; the presenter's
        // updateButtons uses the same key and default.
        return App.preferences.getInt("device.neo_health_one.daily_target", 10000);
    }
}
