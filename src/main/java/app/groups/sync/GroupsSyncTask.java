/*
 * Success step of the groups sync: when called, it posts GROUPS as finished on the enclosing
 * GroupsSyncAction's SyncBus and then runs TimedAction's own call.
 */
package app.groups.sync;

import app.sync.ActivityCountType;
import app.sync.SyncBus;
import app.sync.TimedAction;

import kotlin.jvm.internal.Intrinsics;

import rx.SingleSubscriber;

public final class GroupsSyncTask extends TimedAction<Number> {
    public final GroupsSyncAction.GroupsSyncSubscriber owner;

    public GroupsSyncTask(GroupsSyncAction.GroupsSyncSubscriber groupsSyncSubscriber, SingleSubscriber singleSubscriber, SingleSubscriber resultSubscriber, String name) {
        super(resultSubscriber, name);
        this.owner = groupsSyncSubscriber;
    }

    @Override
    public void call() {
        SyncBus syncBus = this.owner.getSyncAction().syncBus;
        // An unset syncBus throws before super.call(), so the base step never runs in that case.
        if (syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
            throw null;
        }
        syncBus.notifySyncFinished(ActivityCountType.GROUPS);
        super.call();
    }
}
