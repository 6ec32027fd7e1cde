/*
 * Runs after the server update of a merged user. It ignores the update's result and stores the
 * captured user locally through the merger's insertUser.
 */
package app.sync.user.task;

import app.mobile.platform.feature.data.model.user.UserModel;

import rx.functions.Func1;

public final class InsertUserFallback<T, R> implements Func1 {
    public final UserSyncTask.SyncUserAction.UserMerger merger;
    public final UserModel user;

    public InsertUserFallback(UserSyncTask.SyncUserAction.UserMerger merger, UserModel userModel) {
        this.merger = merger;
        this.user = userModel;
    }

    @Override
    public final Object call(Object n) {
        return this.merger.insertUser(this.user);
    }
}
