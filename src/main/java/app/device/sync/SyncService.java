/*
 * Android service that runs one sync with a BLE device. onStartCommand connects, disconnects,
 * schedules packets or clears the queue; once the device repository reports sending started, a
 * SendQueue timer writes queued packets one at a time, and each notification goes to SyncState,
 * which parses replies and advances the queue. Parsed days reach the presenter, flow back through
 * the observe subscriptions into the shared activity lists, and SyncDataAction saves them on
 * completion.
 */
package app.device.sync;

import android.app.Service;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.IBinder;

import app.analytics.events.ActionEvent;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;
import user.profile.UserProfile;
import app.syvevio.SyveVio;
import app.syvevio.dao.SyveVioDao;
import app.core.device.hardware.ble.connection.DeviceRepository;
import app.core.device.hardware.ble.connection.GattConnectionConfig;
import app.di.providers.scope.AppComponent;
import app.core.device.hardware.di.component.SyncComponent;
import app.injection.ComponentInjector;
import app.core.device.hardware.watch.protocol.band.sync.config.ConnectionConstants;
import app.core.device.hardware.watch.protocol.band.sync.data.model.ActivityRepository;
import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressActivity;
import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressDetailedActivity;
import app.core.device.hardware.watch.protocol.band.sync.data.model.SleepRepository;
import java.util.ArrayList;
import java.util.List;

public abstract class SyncService extends Service
    implements DeviceRepository.SyncDeviceCallback {

  public SendQueue queue;
  public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

  public SyncState syncState;
  public SyncPresenter controller;
  public AnalyticsTracker analytics;
  public List<ProgressActivity> activities = new ArrayList<>();
  public List<ProgressDetailedActivity> detailedActivities = new ArrayList<>();
  public UserProfile profile;

  public SyveVioDao summaryMapper;
  public ActivityRepository activityRepository;
  public SleepRepository sleepRepository;
  public ProgressCalculator calculator;
  public DeviceRepository deviceRepository;

  /**
   * Each notification value becomes a Packet for SyncState, which removes the answered head packet
   * and lets the timer send the next.
   */
  @Override public void onCharacteristicChanged(
      BluetoothGattCharacteristic characteristic) {
    syncState.handlePacket(new Packet(characteristic.getValue()));
  }

  @Override public void onDisconnected() {
    stopService();
  }

  /**
   * Disconnects with connectionCallback, whose close handler notifies the presenter, clears
   * subscriptions and stops the service, unlike the bare disconnect(null) used elsewhere.
   */
  public final void stopService() {
    deviceRepository.disconnect(connectionCallback);
  }

  /**
   * A fresh listener each time lets RetryAction reach this service's device repository through
   * ServiceQueueListener.
   */
  @Override public void onSendStarted() {
    queue.start(new ServiceQueueListener());
  }

  /**
   * The presenter is told first, then the service disconnects and shuts itself down through
   * connectionCallback.
   */
  @Override public void onConnected() {
    controller.onDeviceConnected();
    stopService();
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public void onCompleted() {

  }

  /**
   * Stops the timer, drops every pending packet and disconnects; sending is already cleared by
   * stop.
   */
  public final void clearQueue() {
    queue.stop();
    queue.packetQueue.packets.clear();
    queue.packetQueue.sending = false;
    stopService();
  }

  /**
   * Must run before anything reads syncState or controller, since onCreate wires the queue and
   * subscriptions right after it.
   */
  public void initDependencies(){
    SyncComponent component = (SyncComponent) createComponent();
    deviceRepository = component.deviceRepository();
    syncState = (SyncState) component.syncState();
    profile = component.userProfile();
    activityRepository = component.activityRepository();
    summaryMapper = component.syveVioDao();
    sleepRepository = component.sleepRepository();
    calculator = component.progressCalculator();
    controller = ComponentInjector.getSyncPresenter(component.application);
    analytics = component.analyticsTracker();
  }

  public abstract AppComponent createComponent();
  public abstract void injectComponent();

  @Override public void onCreate() {
    super.onCreate();

    initDependencies();

    // SyncState and SendQueue share this one PacketQueue: the timer reads its head and flag,
    // SyncState pops the head and clears the flag on reply.
    PacketQueue packetQueue = new PacketQueue();

    queue = new SendQueue();
    queue.packetQueue = packetQueue;
    syncState.setQueue(packetQueue);
    // These subscriptions fill activities and detailedActivities and trigger saving; they live in
    // subscriptions, so clearing it stops collection.
    subscriptions.add(controller.observeActivities(new ActivityDayCollector(this)));
    subscriptions.add(controller.observeDetailedActivities(new DetailedActivityCollector(this)));
    subscriptions.add(controller.observeCompletion(new SyncDataAction(this)));
  }

  @Override public void onDestroy() {
    super.onDestroy();
    queue.stop();
    subscriptions.clear();
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // A restarted sticky service gets a null intent and does nothing.
    if (intent == null) {
      return Service.START_STICKY;
    }

    switch (intent.getAction()) {
      case "action_connect":
        String macAddress = intent.getStringExtra("extra_mac_address");
        deviceRepository.connect(new GattConnectionConfig(macAddress,
            ConnectionConstants.SERVICE_UUID,
            ConnectionConstants.WRITE_UUID,
            ConnectionConstants.NOTIFY_UUID,
            ConnectionConstants.DESCRIPTOR_UUID), this);
        break;

      case "action_disconnect":
        deviceRepository.disconnect(null);
        break;

      // Scheduling only appends; writing starts when onSendStarted starts the timer.
      case "action_schedule_packet":
        byte[] packetBytes = intent.getByteArrayExtra("extra_packet");
        queue.packetQueue.packets.add(new Packet(packetBytes));
        break;

      case "action_clear_queue":
        clearQueue();
        break;
    }

    return Service.START_STICKY;
  }

  private DeviceRepository.ConnectionCallback connectionCallback =
      new DeviceRepository.ConnectionCallback() {
    @Override public void onConnectionClosed() {
      controller.onDeviceConnected();
      subscriptions.clear();
      stopSelf();
    }
  };

  /**
   * Sends one analytics event per metric, tagged with its type and a hardware source; an empty
   * list sends none.
   */
  public final void trackBodyMetrics(List<SyveVio> metrics) {
    for (SyveVio metric : metrics) {
      AnalyticsParameters parameters = new AnalyticsParameters();
      parameters.put(ParameterName.CONTENT_NAME, metric.type);
      parameters.values.put(ParameterName.SOURCE, "hardware");
      analytics.trackEvent(ActionEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT, parameters.values);
    }
  }

  /**
   * RetryAction casts the listener to this type to reach service, so start must receive one.
   */
  public class ServiceQueueListener implements SendQueue.QueueListener {
    final SyncService service = SyncService.this;
  }
}
