/*
 * Runs the habits sync coroutine from HabitSyncAction to completion with runBlocking on the
 * subscribing thread, then logs and reports 0 regardless of what that coroutine produced.
 */
package app.habits.sync;

import app.util.CommonUtils;

import rx.Single;
import rx.SingleSubscriber;

public final class HabitsSyncSubscriber<T> implements Single.OnSubscribe {
    public final HabitsSyncAction $habitsSync;

    public HabitsSyncSubscriber(HabitsSyncAction habitsSyncAction) {
        this.$habitsSync = habitsSyncAction;
    }

    @Override
    public final void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        try {
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new HabitSyncAction(this).asBlock());
        } catch (InterruptedException e) {
            // Interruption is rethrown unchecked, so onSuccess is not reached in that case.
            throw rx.exceptions.Exceptions.propagate(e);
        }
        CommonUtils.logDebug("Run Habits sync task finished");
        singleSubscriber.onSuccess(Long.valueOf(0));
    }
}
