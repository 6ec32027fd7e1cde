package zallafen.go.device;

import zallafen.band.model.DailyActivity;
import zallafen.band.model.DetailedActivity;
import app.device.sync.SyncPresenter;

/**
 * Publishes device events through static subjects that listeners can subscribe to.
 */
public class ZallaFenGoEventRelay extends SyncPresenter {

  /**
   * These static subjects are shared by every instance; subscribers receive whatever any instance
   * publishes.
   */
  public static final rx.subjects.PublishSubject<DailyActivity> dataSubject = rx.subjects.PublishSubject.create();
  public static final rx.subjects.PublishSubject<Integer> heartRateSubject = rx.subjects.PublishSubject.create();
  public static final rx.subjects.PublishSubject<DetailedActivity> statusSubject = rx.subjects.PublishSubject.create();
  public static final rx.subjects.PublishSubject<Void> connectSubject = rx.subjects.PublishSubject.create();
  public static final rx.subjects.PublishSubject<Void> disconnectSubject = rx.subjects.PublishSubject.create();
  public static final rx.subjects.PublishSubject<Void> errorSubject = rx.subjects.PublishSubject.create();

  static {
    // The subject created here is not kept.
    rx.subjects.PublishSubject.create();
  }

  /**
   * The target value is published on the heart-rate subject.
   */
  @Override
  public void setTarget(Integer target) {
    heartRateSubject.h.b(target);
  }

  @Override
  public void saveActivity(DailyActivity activity) {
    dataSubject.h.b(activity);
  }

  @Override
  public void saveDetailedActivity(DetailedActivity detailedActivity) {
    statusSubject.h.b(detailedActivity);
  }

  /**
   * Start and finish of a sync are published on the connect and disconnect subjects.
   */
  @Override
  public void startSync() {
    connectSubject.h.b(null);
  }

  @Override
  public void finishSync() {
    disconnectSubject.h.b(null);
  }

  /**
   * Cancelling a sync is published on the error subject.
   */
  @Override
  public void cancelSync() {
    errorSubject.h.b(null);
  }

  @Override
  public rx.Subscription observeActivities(rx.functions.Action1<DailyActivity> onNext) {
    rx.subjects.PublishSubject<DailyActivity> subject = dataSubject;
    return observe(subject, onNext);
  }

  @Override
  public rx.Subscription observeDetailedActivities(rx.functions.Action1<DetailedActivity> onNext) {
    rx.subjects.PublishSubject<DetailedActivity> subject = statusSubject;
    return observe(subject, onNext);
  }

  /**
   * Completion observers listen to the error subject, so they fire on cancelSync and reset.
   */
  @Override
  public rx.Subscription observeCompletion(rx.functions.Action1 onNext) {
    rx.subjects.PublishSubject<Void> subject = errorSubject;
    return observe(subject, onNext);
  }

  @Override
  public void reset() {
    errorSubject.h.b(null);
  }
}
