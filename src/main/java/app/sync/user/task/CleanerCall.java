package app.sync.user.task;

import x2.t.g;

/**
 * Last step of the club deletion chain: after the club rows are deleted, clears the data linked to
 * the same clubs held by the owner.
 */
public final class CleanerCall<T, R> implements g {
    public final UserSyncTask.SyncUserAction.UserMerger.DeleteClubsAndSwitch.DeleteClubLinkedData owner;

    @Override
    public final Object call(Object num) {
        return this.owner.getTask().getCleaner().cleanClubLinkedData(this.owner.clubs);
    }

    public CleanerCall(UserSyncTask.SyncUserAction.UserMerger.DeleteClubsAndSwitch.DeleteClubLinkedData deleteClubLinkedData) {
        this.owner = deleteClubLinkedData;
    }
}
