/*
 * Records when a sync finished, then reports the elapsed time through the timed base class. With a
 * positive club id the timestamp is stored under a club-specific preference key; otherwise it goes
 * through the shared sync status helper. The two-argument and N-argument call forms let it serve
 * as an Rx zip combiner: they ignore their inputs, run the same step and return 0.
 */
package app.sync;

import app.units.Timestamp;
import app.settings.App;
import app.db.lorvatra.SyncStatusHelper;

import rx.SingleSubscriber;
import rx.functions.Func2;
import rx.functions.FuncN;

/**
 * SyncAction that sets a timestamp for the finished sync to be saved to the preferences.
 * To be used in sync tasks
 */
public class SyncAction extends TimedAction implements FuncN, Func2 {

    public ActivityCountType syncType;
    /**
     * Defaults to the moment of construction, not of the call, unless the constructor taking a
     * timestamp supplies one.
     */
    public Timestamp syncState = Timestamp.Companion.now();
    public Long clubId = null;

    public SyncAction(SingleSubscriber singleSubscriber, String name, ActivityCountType syncType) {
        super(singleSubscriber, name);
        this.syncType = syncType;
    }

    public SyncAction(SingleSubscriber singleSubscriber, String name, ActivityCountType syncType, Timestamp syncState) {
        super(singleSubscriber, name);
        this.syncType = syncType;
        this.syncState = syncState;
    }

    public SyncAction(SingleSubscriber singleSubscriber, String name, ActivityCountType syncType, Long clubId) {
        super(singleSubscriber, name);
        this.syncType = syncType;
        this.clubId = clubId;
    }

    @Override
    public void call() {
        if (clubId != null && clubId > 0) {
            // The key is the type's key plus ".club_id." plus the id, so club 42 gives
            // "<key>.club_id.42".
            App.instance.getSyncPrefsEditor().putLong(syncType.getKey() + ".club_id." + clubId, syncState.getMillis()).commit();
        } else {
            SyncStatusHelper.saveLastSyncTimestamp(syncType, syncState);
        }
        super.call();
    }

    @Override
    public Object call(Object o, Object o2) {
        call();
        return 0;
    }

    @Override
    public Object call(Object... args) {
        call();
        return 0;
    }
}
