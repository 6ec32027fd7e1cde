/*
 * Parses device replies and advances the send queue. handlePacket switches on the reply's first
 * byte: acknowledgements are only logged, daily activity replies are buffered until two packets
 * arrive and parsed as a pair, and detailed replies until 96 arrive and built together. Whenever
 * no multi-packet reply is pending, it drops the buffer, removes the answered head packet, clears
 * sending so the timer writes the next, and tells the presenter either the remaining count or that
 * the sync finished or was cancelled.
 */
package app.device.sync;

import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressActivity;
import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressDetailedActivity;
import app.core.device.hardware.watch.protocol.band.sync.data.parser.ActivityBuilder;
import app.core.device.hardware.watch.protocol.band.sync.data.parser.ActivityCalculator;
import app.core.logging.api.base.log.Logger;
import java.util.ArrayList;
import java.util.List;

public class SyncState {
  private static final byte SET_TIME = 1;
  private static final byte SET_USER_SETTINGS = 2;
  private static final byte DELETE_ACTIVITY_FOR_DAY = 4;
  private static final byte GET_ACTIVITY_FOR_DAY = 7;
  private static final byte SET_TARGET_STEPS = 11;
  private static final byte SET_DISTANCE_UNIT = 15;
  private static final byte SET_TIME_FORMAT = 55;
  private static final byte SET_NAME = 61;
  private static final byte GET_DETAILED_ACTIVITY_FOR_DAY = 67;

  /**
   * Set by SyncService to the same queue the SendQueue timer reads.
   */
  public PacketQueue queue;
  /**
   * Carried between calls; acknowledgement types leave it unchanged, so while a multi-packet reply
   * is incomplete they do not advance the queue.
   */
  public boolean pending;
  public SyncPresenter controller;
  public List<Packet> packets = new ArrayList<>();
  public ActivityCalculator activityCalculator;
  public ActivityBuilder activityBuilder;

  void setQueue(PacketQueue queue) {
    this.queue = queue;
  }

  void handlePacket(Packet packet) {
    Logger.debug(packet.toString());
    switch (packet.getType()) {
      case SET_NAME:
        Logger.debug("OK : SET_NAME");
        break;

      case SET_TIME_FORMAT:
        Logger.debug("OK : SET_TIME_FORMAT");
        break;

      case SET_TIME:
        Logger.debug("OK : SET_TIME");
        break;

      case SET_USER_SETTINGS:
        Logger.debug("OK : SET_USER_SETTINGS");
        break;

      case SET_TARGET_STEPS:
        Logger.debug("OK : SET_TARGET_STEPS");
        break;

      case SET_DISTANCE_UNIT:
        Logger.debug("OK : SET_DISTANCE_UNIT");
        break;

      case DELETE_ACTIVITY_FOR_DAY:
        Logger.debug("OK : DELETE_ACTIVITY_FOR_DAY");
        break;

      case GET_ACTIVITY_FOR_DAY:
        // A second byte of 0xff is treated as no data: nothing is buffered and pending keeps its
        // previous value.
        if (packet.data[1] != (byte) 0xff) {
          packets.add(packet);
          Logger.debug("OK : GET_ACTIVITY_FOR_DAY : " + packets.size());
          // Example: the first data packet makes the size 1 and pending true; the second makes it
          // 2, clears pending and parses packets 0 and 1.
          pending = !(packets.size() >= 2);
          if (!pending) {
            ProgressActivity activity = activityCalculator.parse(
                packets.get(0).data,
                packets.get(1).data);

            if (activity != null) {
              Logger.debug(
                  String.format("ACTIVITY DATA SAVED FOR DAY : %s", activity.date
                      .toDate()
                      .toString()));
              controller.saveActivity(activity);
            } else {
              Logger.debug("NO ACTIVITY DATA FOR DAY");
            }
          }
        } else {
          Logger.debug("OK : GET_ACTIVITY_FOR_DAY : NO DATA");
        }
        break;

      case GET_DETAILED_ACTIVITY_FOR_DAY:
        // Only packets whose second byte is 0xf0 are buffered; the 96th clears pending and all are
        // built into one activity, and a build that throws IllegalArgumentException is logged and
        // the day dropped.
        if (packet.data[1] == (byte) 0xf0) {
          packets.add(packet);
          Logger.debug("OK : GET_DETAILED_ACTIVITY_FOR_DAY : " + packets.size());
          pending = !(packets.size() >= 96);
          if (!pending) {
            try {
              ProgressDetailedActivity activity = activityBuilder.build(packets);
              Logger.debug(
                  String.format("FULLY RECEIVED ACTIVITY DATA SAVED FOR DAY : %s",
                      activity.date
                          .toDate()
                          .toString()));
              controller.saveDetailedActivity(activity);
            } catch (IllegalArgumentException e) {
              Logger.error(
                  "INCORRECT ACTIVITY DATA : Packet 0 : " + packets.get(0)
                      .toString());
            }
          }
        } else {
          Logger.debug("OK : GET_DETAILED_ACTIVITY_FOR_DAY : NO DATA");
        }
        break;

      default:
        Logger.debug("ERROR : " + packet.toString());
        break;
    }

    if (!pending) {
      packets.clear();
      // The size check keeps an empty queue, such as after clearQueue, from throwing on remove.
      if (queue.packets.size() > 0) {
        queue.packets.remove(0);
      }
      queue.sending = false;

      if (queue.packets.isEmpty()) {
        // Only a SET_NAME reply closing the queue counts as a finished sync; any other last reply
        // cancels it.
        if (packet.getType() == SET_NAME) {
          controller.finishSync();
        } else {
          controller.cancelSync();
        }
        Logger.debug("All packets send!");
        Logger.debug("----------------END-DEVICE-SYNC-----------------");
      } else {
        controller.setTarget(queue.packets.size());
        Logger.debug("------------------------------------------------");
      }
    }
  }
}
