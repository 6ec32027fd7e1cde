package zallafen.band.service;

import android.content.Intent;

import androidx.annotation.Nullable;

import app.device.sync.Packet;

/**
 * The commands that the app sends to a band's Bluetooth service, each as an intent for
 * startService: connect to an address, disconnect, drop the queued packets and queue a packet.
 */
public abstract class DeviceServiceIntents {

  public abstract Intent connectIntent(String macAddress);

  public abstract Intent disconnectIntent();

  public abstract Intent clearQueueIntent();

  public abstract Intent schedulePacketIntent(Packet packet);

  /** The address the band was paired under; null when none is paired. */
  @Nullable
  public abstract String getSavedMacAddress();
}
