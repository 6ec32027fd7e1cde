/*
 * Continues the sync after club deletion. It ignores the deletion's result and inserts the
 * captured user through the merger, and that insert's Single becomes the chain's value.
 */
package app.sync.user.task;

import app.mobile.platform.feature.data.model.user.UserModel;

import rx.functions.Func1;

public final class InsertUserAfterDelete<T, R> implements Func1 {
    public final UserSyncTask.SyncUserAction.UserMerger merger;
    public final UserModel user;

    public InsertUserAfterDelete(UserSyncTask.SyncUserAction.UserMerger merger, UserModel userModel) {
        this.merger = merger;
        this.user = userModel;
    }

    @Override
    public final Object call(Object n) {
        return this.merger.insertUser(this.user);
    }
}
