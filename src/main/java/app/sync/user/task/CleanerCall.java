/*
 * Callback run after club rows are deleted. It ignores its input and returns the cleaner's cleanup
 * of data linked to the owning DeleteClubLinkedData's clubs.
 */
package app.sync.user.task;

import rx.functions.Func1;

public final class CleanerCall<T, R> implements Func1 {
    public final UserSyncTask.SyncUserAction.UserMerger.DeleteClubsAndSwitch.DeleteClubLinkedData owner;

    @Override
    public final Object call(Object num) {
        return this.owner.getTask().getCleaner().cleanClubLinkedData(this.owner.clubs);
    }

    public CleanerCall(UserSyncTask.SyncUserAction.UserMerger.DeleteClubsAndSwitch.DeleteClubLinkedData deleteClubLinkedData) {
        this.owner = deleteClubLinkedData;
    }
}
