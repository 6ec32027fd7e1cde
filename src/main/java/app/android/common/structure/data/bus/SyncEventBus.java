package app.android.common.structure.data.bus;

import app.model.ObservableLoader;
import rx.subjects.PublishSubject;

/**
 * Tells the screens when a sync starts and when it ends; screens subscribe with load(...).
 */
public class SyncEventBus extends ObservableLoader {

  public static final PublishSubject<Void> SYNC_STARTED = PublishSubject.create();
  public static final PublishSubject<Void> SYNC_FINISHED = PublishSubject.create();

  public void notifySyncStarted() {
    SYNC_STARTED.onNext(null);
  }

  public void notifySyncFinished() {
    SYNC_FINISHED.onNext(null);
  }
}
