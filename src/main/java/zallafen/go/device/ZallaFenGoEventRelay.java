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
  public static final x2.z.a<DailyActivity> dataSubject = x2.z.a.r();
  public static final x2.z.a<Integer> heartRateSubject = x2.z.a.r();
  public static final x2.z.a<DetailedActivity> statusSubject = x2.z.a.r();
  public static final x2.z.a<Void> connectSubject = x2.z.a.r();
  public static final x2.z.a<Void> disconnectSubject = x2.z.a.r();
  public static final x2.z.a<Void> errorSubject = x2.z.a.r();

  static {
    // The subject created here is not kept.
    x2.z.a.r();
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
  public x2.r observeActivities(x2.t.b<DailyActivity> onNext) {
    x2.z.a<DailyActivity> subject = dataSubject;
    return observe(subject, onNext);
  }

  @Override
  public x2.r observeDetailedActivities(x2.t.b<DetailedActivity> onNext) {
    x2.z.a<DetailedActivity> subject = statusSubject;
    return observe(subject, onNext);
  }

  /**
   * Completion observers listen to the error subject, so they fire on cancelSync and reset.
   */
  @Override
  public x2.r observeCompletion(x2.t.b onNext) {
    x2.z.a<Void> subject = errorSubject;
    return observe(subject, onNext);
  }

  @Override
  public void reset() {
    errorSubject.h.b(null);
  }
}
