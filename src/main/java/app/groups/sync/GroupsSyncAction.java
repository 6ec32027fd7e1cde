/*
 * Starts the joined-groups sync when GroupsSyncSubscriber is subscribed. It subscribes to
 * JoinedGroupsDownloader with a GroupsSyncTask for success and a SyncErrorHandler for failure,
 * both built around the caller's subscriber. GroupsSyncTask reaches back through getSyncAction for
 * the syncBus, so that field must be set before a download succeeds.
 */
package app.groups.sync;

import app.sync.SyncBus;
import app.sync.SyncErrorHandler;
import app.sync.task.SyncTask;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

public final class GroupsSyncAction extends SyncTask {
    public JoinedGroupsDownloader downloadJoinedGroups;
    public SyncBus syncBus;

    public final class GroupsSyncSubscriber implements Single.OnSubscribe {
        public GroupsSyncSubscriber() {
        }

        // Gives GroupsSyncTask access to the enclosing sync action.
        GroupsSyncAction getSyncAction() {
            return GroupsSyncAction.this;
        }

        @Override
        public void call(Object o) {
            SingleSubscriber singleSubscriber = (SingleSubscriber) o;
            Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
            // Both outcomes report to the same caller's subscriber: success goes through the task
            // named here and failure goes through SyncErrorHandler.
            GroupsSyncTask groupsSyncTask = new GroupsSyncTask(this, singleSubscriber, singleSubscriber, "joined groups sync task finished");
            SyncErrorHandler syncErrorHandler = new SyncErrorHandler(singleSubscriber);
            JoinedGroupsDownloader joinedGroupsDownloader = GroupsSyncAction.this.downloadJoinedGroups;
            if (joinedGroupsDownloader != null) {
                Single.create(joinedGroupsDownloader).subscribe(groupsSyncTask, syncErrorHandler);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("downloadJoinedGroups");
                throw null;
            }
        }
    }
}
