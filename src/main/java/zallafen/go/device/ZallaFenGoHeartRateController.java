/*
 * Drives a live heart-rate session over a GATT connection. enableBluetoothAndConnect turns
 * Bluetooth on and connects, the inner listener reacts to connection events and notification
 * packets, and a periodic ReconnectTask watches progress and reconnects when a phase stalls. State
 * is shared through the connecting, activating and measuring flags, which the listener sets and
 * the task reads. Starting to measure sends the mode command, its acknowledgement triggers the
 * measuring command, and later packets report readings to the presenter.
 */
package zallafen.go.device;

import android.bluetooth.BluetoothGattCharacteristic;

import app.dialog.ConfirmDialog;
import app.rx.ErrorLogger;
import app.util.CommonUtils;
import velrato.android.virtuagym.pro.vondelgym.R;

import heartrate.HeartRateEvents;
import heartrate.measure.BluetoothFailedDialogListener;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter;
import heartrate.measure.HeartRateMeasureScreen;

import java.util.concurrent.TimeUnit;

import zallafen.band.command.HeartRateMeasuringCommand;
import zallafen.band.command.HeartRateModeCommand;
import zallafen.band.gatt.BandGattAttributes;
import app.device.sync.Packet;
import zallafen.bluetooth.BluetoothService;
import zallafen.bluetooth.GattClient;
import app.core.device.hardware.ble.connection.GattConnectionConfig;

import rx.schedulers.Schedulers;

public class ZallaFenGoHeartRateController {

  /**
   * The timer starts 1 second after scheduling and then ticks every 5 seconds;
   * RECONNECT_TIMEOUT_DURATION / RECONNECT_PERIOD sets ReconnectTask's connect cap, 30 / 5 = 6
   * ticks.
   */
  private static final TimeUnit RECONNECT_TIME_UNIT = TimeUnit.SECONDS;
  private static final int RECONNECT_DELAY = 1;
  static final int RECONNECT_PERIOD = 5;
  static final long RECONNECT_TIMEOUT_DURATION = 30;
  public ZallaFenGoDevice deviceSettings;
  public GattClient.ConnectionCallback characteristicProvider;
  public HeartRateView view;
  public BluetoothService bleService;
  public GattClient gattClient;
  public boolean heartRateEnabled;
  /**
   * connecting is set in onConnected and cleared when measuring starts or the link drops;
   * activating runs from startMeasuring until the first reading; ReconnectTask reads all three
   * flags.
   */
  public boolean connecting;
  public boolean activating;
  public boolean measuring;
  public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
  public ZallaFenGoHeartRateListener connectionCallbacks = new ZallaFenGoHeartRateListener();

  public rx.Subscription timerSubscription;

  /**
   * Does nothing when no timer runs, so it may be called repeatedly; the field is nulled so a
   * later scheduleReconnect starts clean.
   */
  public final void cancelReconnect() {
    if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
      timerSubscription.unsubscribe();
      timerSubscription = null;
    }
  }

  public final void enableBluetoothAndConnect() {
    rx.Subscription bluetoothEnablingSubscription = bleService.enableBluetooth()
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(
        active -> {
          if (active) {
            // All three flags start false for the new attempt; until onConnected sets connecting,
            // a timer tick sees no phase and calls this method again.
            connecting = false;
            activating = false;
            measuring = false;
            GattConnectionConfig gattConfig = new GattConnectionConfig(
              deviceSettings.getMacAddress(),
              BandGattAttributes.SERVICE_UUID,
              BandGattAttributes.WRITE_CHARACTERISTIC_UUID,
              BandGattAttributes.NOTIFY_CHARACTERISTIC_UUID,
              BandGattAttributes.DESCRIPTOR_UUID
            );
            gattClient.connect(gattConfig, connectionCallbacks);
          } else {
            // When Bluetooth cannot be enabled, an info dialog is shown; view must be a
            // HeartRateMeasureScreen or the cast throws.
            HeartRateMeasurePresenter presenter = ((HeartRateMeasureScreen) view).presenter;
            ConfirmDialog dialog = presenter.dialogFactory.createResourceDialog(R.string.info, R.string.bluetooth_enabling_failed);
            dialog.listener = new BluetoothFailedDialogListener(presenter);
            try {
              dialog.show();
            } catch (Exception e) {
              // Failures to show the dialog are ignored.
            }
          }
        },
        new ErrorLogger()
      );
    subscriptions.add(bluetoothEnablingSubscription);
  }

  public class ZallaFenGoHeartRateListener implements GattClient.SyncDeviceCallback {

    @Override
    public void onConnected() {
      connecting = true;
      scheduleAction(i -> HeartRateEvents.connectedSubject.onNext(null));
    }

    @Override
    public void onDisconnected() {
      connecting = false;
      scheduleAction(i -> scheduleReconnect(ZallaFenGoHeartRateController.this));

    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
      rx.Single<BluetoothGattCharacteristic> characteristicSingle = rx.Single.just(characteristic);
      characteristicSingle
        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(changed -> {
          Packet packet = new Packet(changed.getValue());
          CommonUtils.logDebug("HeartRateController : " + packet.toString());

          // 44: real time heart rate mode, 25: heart rate measuring
          if (packet.getType() == 44) {
            // A zero second byte is taken as the mode acknowledgement and, while activating,
            // triggers the measuring command. Any other value is handled as a heart rate reading,
            // and the first one while activating marks measuring as started and stops the
            // reconnect timer.
            boolean isSuccess = packet.data[1] == 0;
            if (isSuccess) {
              CommonUtils.logDebug("ZallaFenGoHeartRateController : OK : TURN_ON_OFF_REAL_TIME_HEART_RATE_MODE");
              if (activating) {
                CommonUtils.logDebug("ZallaFenGoHeartRateController : send start heart rate measuring command");
                HeartRateMeasuringCommand startHeartRateCommand = new HeartRateMeasuringCommand(true);
                gattClient.sendPacket(startHeartRateCommand.packet);
              }
            } else {
              if (activating) {
                CommonUtils.logDebug("ZallaFenGoHeartRateController : measuring activated");
                cancelReconnect();
                activating = false;
                measuring = true;
                HeartRateMeasurePresenter.measuringActivated(((HeartRateMeasureScreen) view).presenter);
              }
              // Reads the value at offset 1 as 16-bit when bit 0 of the characteristic's
              // properties is set, otherwise as 8-bit.
              int flag = (characteristic.getProperties() & 0x01) != 0 ? BluetoothGattCharacteristic.FORMAT_UINT16 : BluetoothGattCharacteristic.FORMAT_UINT8;
              int heartRate = characteristic.getIntValue(flag, 1);
              HeartRateMeasurePresenter.heartRateChanged(((HeartRateMeasureScreen) view).presenter, heartRate);
            }
          } else if (packet.getType() == 25) {
            CommonUtils.logDebug("ZallaFenGoHeartRateController : OK : START_STOP_HEART_RATE_MEASURING");
            // After the measuring acknowledgement, the connection is closed only when
            // heartRateEnabled is set.
            if (heartRateEnabled) {
              gattClient.disconnect(characteristicProvider);
            }
          }
        }, new ErrorLogger());
    }

    /**
     * Emits a dummy 0 to the action on the Android main thread, so state changes inside it run on
     * the same thread as packet handling and timer ticks; errors go to ErrorLogger.
     */
    public final void scheduleAction(rx.functions.Action1<Integer> action) {
      Integer data = 0;
      rx.Single<Integer> sequenceZero = rx.Single.just(data);
      sequenceZero
        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(action, new ErrorLogger());
    }

    @Override
    public void startMeasuring() {
      // Clearing connecting moves ReconnectTask from its connect branch to its activating branch,
      // which allows 9 ticks.
      connecting = false;
      scheduleAction(i -> {
        CommonUtils.logDebug("ZallaFenGoHeartRateController : activate measuring");
        CommonUtils.logDebug("ZallaFenGoHeartRateController : send turn on heart rate mode command");
        scheduleReconnect(ZallaFenGoHeartRateController.this);
        activating = true;
        HeartRateModeCommand turnOnHealthRateModeCommand = new HeartRateModeCommand(true);
        gattClient.sendPacket(turnOnHealthRateModeCommand.packet);
        HeartRateEvents.activatingSubject.onNext(null);
      });
    }

    @Override
    public void stopMeasuring() {
      activating = false;
      measuring = false;
      // With both flags cleared, the restarted timer's first tick reconnects unless connecting is
      // still set.
      scheduleAction(i -> scheduleReconnect(ZallaFenGoHeartRateController.this));
    }
  }

  public static void scheduleReconnect(ZallaFenGoHeartRateController controller) {
    // Cancelling first keeps a single timer, and a new ReconnectTask restarts both attempt
    // counters at zero.
    controller.cancelReconnect();
    ReconnectTask reconnectTask = new ReconnectTask(controller);
    controller.timerSubscription = rx.Observable.interval(
      RECONNECT_DELAY,
      RECONNECT_PERIOD,
      RECONNECT_TIME_UNIT,
      Schedulers.computation()
    )
      .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(reconnectTask, new ErrorLogger());
  }

  public interface HeartRateView {
  }
}
