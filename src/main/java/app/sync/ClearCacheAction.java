/*
 * A timed sync step that, when run, either clears the stored sync preferences for one sync type or
 * records that type's last sync, then reports the elapsed time through the timed base class.
 */
package app.sync;

import app.settings.App;
import app.db.lorvatra.SyncStatusHelper;

import rx.SingleSubscriber;

public class ClearCacheAction extends TimedAction {

    public ActivityCountType syncType;
    public Boolean clearCache = false;

    public ClearCacheAction(SingleSubscriber singleSubscriber, String name, ActivityCountType syncType) {
        super(singleSubscriber, name);
        this.syncType = syncType;
    }

    public ClearCacheAction(SingleSubscriber singleSubscriber, String name, ActivityCountType syncType, Boolean clearCache) {
        super(singleSubscriber, name);
        this.syncType = syncType;
        this.clearCache = clearCache;
    }

    @Override
    public void call() {
        if (clearCache) {
            App.instance.clearSyncPrefs(syncType.getKey());
        } else {
            SyncStatusHelper.saveLastSync(syncType);
        }
        // Runs after the preference write, so the subscriber hears of success only once it is
        // done.
        super.call();
    }
}
