/*
 * Schedules packet writes with an RxJava interval that calls a RetryAction every 500 ms. start
 * keeps the listener, stops any earlier run and subscribes a fresh timer with a zeroed retry
 * count; stop cancels the timer and clears sending, so a packet left in flight is written again on
 * the next start.
 */
package app.device.sync;

import app.rx.ErrorLogger;
import app.core.logging.api.base.log.Logger;
import java.util.concurrent.TimeUnit;
import rx.Subscription;

public class SendQueue {

  public PacketQueue packetQueue;
  public QueueListener listener;
  private final int WRITE_PERIOD_MILLIS = 500;
  public Subscription timer;

  void start(QueueListener listener) {
    this.listener = listener;
    stop();

    if (timer != null && !timer.isUnsubscribed()) {
      timer.unsubscribe();
    }
    timer = rx.Observable.interval(WRITE_PERIOD_MILLIS, TimeUnit.MILLISECONDS)
        .subscribe(new RetryAction(this), new ErrorLogger());
    Logger.debug("Started");
  }

  public final void stop() {
    if (timer != null && !timer.isUnsubscribed()) {
      timer.unsubscribe();
    }
    packetQueue.sending = false;
    Logger.debug("Stopped");
  }

  public interface QueueListener {

  }
}
