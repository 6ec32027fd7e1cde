package app.android.zallafen.structure.domain.device.connection.sync.bus;

import app.model.ObservableLoader;
import rx.subjects.PublishSubject;

/**
 * Tells the screens when a partner device connects, disconnects or has new data; screens subscribe
 * with load(...).
 */
public class ZallaFenEventBus extends ObservableLoader {

  public static final PublishSubject<Void> CONNECT_EVENT = PublishSubject.create();
  public static final PublishSubject<Void> DISCONNECT_EVENT = PublishSubject.create();
  public static final PublishSubject<Void> UPDATE_EVENT = PublishSubject.create();

  public void notifyConnected() {
    CONNECT_EVENT.onNext(null);
  }

  public void notifyDisconnected() {
    DISCONNECT_EVENT.onNext(null);
  }

  public void notifyUpdated() {
    UPDATE_EVENT.onNext(null);
  }
}
