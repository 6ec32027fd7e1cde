/*
 * Runs on every SendQueue timer tick: when nothing is in flight it writes the head packet through
 * the service's device repository and marks it sending, leaving it in the list until SyncState
 * removes it on reply. Ticks spent waiting or failing raise retryCount; the queue stops once
 * empty, and after 61 such ticks it stops and disconnects.
 */
package app.device.sync;

import app.core.logging.api.base.log.Logger;
import rx.functions.Action1;

public class RetryAction implements Action1<Long> {
  public final SendQueue queue;
  public int retryCount;

  public RetryAction(SendQueue queue) {
    this.queue = queue;
    retryCount = 0;
  }

  @Override public void call(Long t) {
    if (!queue.packetQueue.sending) {
      Packet packet = !queue.packetQueue.packets.isEmpty()
          ? queue.packetQueue.packets.get(0) : null;

      if (packet != null) {
        if (((SyncService.ServiceQueueListener) queue.listener).service.deviceRepository.writePacket(packet)) {
          queue.packetQueue.sending = true;
          Logger.debug("Next packet in line send");
          retryCount = 0;
        } else {
          Logger.debug("Package unsuccessfully send");
          retryCount++;
          Logger.debug("------------------------------------------------");
        }
      }
    } else {
      Logger.debug("Queue closed");
      retryCount++;
    }

    if (queue.packetQueue.packets.isEmpty()) {
      Logger.debug("Nothing in queue");
      queue.stop();
    } else if (retryCount > 60) {
      Logger.debug("Retry count reached");
      retryCount = 0;
      queue.stop();
      (((SyncService.ServiceQueueListener) queue.listener).service)
          .deviceRepository
          .disconnect(null);
    }
  }
}
