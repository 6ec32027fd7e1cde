/*
 * Bridges sync callbacks to Rx: each callback pushes onto one of the static PublishSubjects, and
 * the observe methods pass a subject and the caller's action to the inherited load. Because the
 * subjects are static, all instances share them, and as PublishSubjects they deliver only events
 * emitted after a listener subscribes.
 */
package zallafen.go.device;

import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressActivity;
import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressDetailedActivity;
import app.device.sync.SyncPresenter;

/**
 * Publishes device events through static subjects that listeners can subscribe to.
 */
public class ZallaFenGoEventRelay extends SyncPresenter {

  public static final rx.subjects.PublishSubject<ProgressActivity> dataSubject = rx.subjects.PublishSubject.create();
  public static final rx.subjects.PublishSubject<Integer> heartRateSubject = rx.subjects.PublishSubject.create();
  public static final rx.subjects.PublishSubject<ProgressDetailedActivity> statusSubject = rx.subjects.PublishSubject.create();
  /**
   * These three carry no value, only a null signal; with no observe method here, listeners reach
   * them through the public fields.
   */
  public static final rx.subjects.PublishSubject<Void> connectSubject = rx.subjects.PublishSubject.create();
  public static final rx.subjects.PublishSubject<Void> disconnectSubject = rx.subjects.PublishSubject.create();
  public static final rx.subjects.PublishSubject<Void> errorSubject = rx.subjects.PublishSubject.create();

  static {
    // The subject created here is not kept.
    rx.subjects.PublishSubject.create();
  }

  @Override
  public void setTarget(Integer target) {
    // Targets go out on heartRateSubject, and only this method emits on it.
    heartRateSubject.onNext(target);
  }

  @Override
  public void saveActivity(ProgressActivity activity) {
    dataSubject.onNext(activity);
  }

  @Override
  public void saveDetailedActivity(ProgressDetailedActivity detailedActivity) {
    statusSubject.onNext(detailedActivity);
  }

  @Override
  public void onDeviceConnected() {
    connectSubject.onNext(null);
  }

  @Override
  public void finishSync() {
    disconnectSubject.onNext(null);
  }

  @Override
  public void cancelSync() {
    // Both cancelSync and reset emit on errorSubject, so its listeners cannot tell the two apart.
    errorSubject.onNext(null);
  }

  @Override
  public rx.Subscription observeActivities(rx.functions.Action1<ProgressActivity> onNext) {
    // Each observe method returns the subscription that load gives back for its subject.
    rx.subjects.PublishSubject<ProgressActivity> subject = dataSubject;
    return load(subject, onNext);
  }

  @Override
  public rx.Subscription observeDetailedActivities(rx.functions.Action1<ProgressDetailedActivity> onNext) {
    rx.subjects.PublishSubject<ProgressDetailedActivity> subject = statusSubject;
    return load(subject, onNext);
  }

  /**
   * Completion observers listen to the disconnect subject, so they fire when finishSync ends a sync.
   */
  @Override
  public rx.Subscription observeCompletion(rx.functions.Action1 onNext) {
    rx.subjects.PublishSubject<Void> subject = disconnectSubject;
    return load(subject, onNext);
  }

  @Override
  public void reset() {
    errorSubject.onNext(null);
  }
}
