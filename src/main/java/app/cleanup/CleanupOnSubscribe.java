/*
 * Resets the stored sync status of several activity-count types and the club-goals sync counter,
 * then emits 0. UserDataCleaner.resetSyncCounters wraps the shared instance in a Single.
 */
package app.cleanup;

import app.db.lorvatra.SyncStatusHelper;
import app.settings.App;
import app.sync.ActivityCountType;

import rx.Single;
import rx.SingleSubscriber;

public final class CleanupOnSubscribe<T> implements Single.OnSubscribe {
  public static final CleanupOnSubscribe INSTANCE = new CleanupOnSubscribe();

  /**
   * The raw OnSubscribe passes an untyped argument, hence the cast. All resets finish before
   * success is signalled.
   */
  @Override public void call(Object o) {
    final SingleSubscriber singleSubscriber = (SingleSubscriber) o;
    // reset the stored sync state of these types
    SyncStatusHelper.reset(ActivityCountType.SYVEVIO_DEFINITION);
    SyncStatusHelper.reset(ActivityCountType.ACTIVITY_DEFINITION);
    SyncStatusHelper.reset(ActivityCountType.ACTIVITY_DEFINITION_MINE);
    SyncStatusHelper.reset(ActivityCountType.PLAN_DEFINITION);
    SyncStatusHelper.reset(ActivityCountType.PLAN_DEFINITION_CLUB);
    SyncStatusHelper.reset(ActivityCountType.CLUB_APP_SETTINGS);
    SyncStatusHelper.reset(ActivityCountType.ACTIVITY_DEFINITION_CLUB);
    // Club goals are reset through the app-level counter, keyed by the type's key, not through
    // SyncStatusHelper.
    App.instance.resetSyncCounter(ActivityCountType.CLUB_GOALS.getKey());

    // The emitted 0 is only a completion value, not a count.
    singleSubscriber.onSuccess(0);
  }
}
