/*
 * Sync action that checks that its repository and dataMapper are injected, resets the habit sync
 * preference, and hands the caller's SingleSubscriber a Long count from a HabitSyncSource run.
 */
package app.habit.calendar.data;

import app.habit.calendar.data.request.HabitSyncSource;
import app.settings.App;
import app.util.common.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;
import app.android.common.core.domain.sync.action.BaseSyncAction;
import rx.SingleSubscriber;

public final class HabitSyncSubscriber extends BaseSyncAction {
    public HabitCountInteractor dataMapper;
    public HabitLocalDataSource repository;

    @Override
    public void call(Object obj) {
        SingleSubscriber subscriber = (SingleSubscriber) obj;
        HabitLocalDataSource habitLocalDataSource = this.repository;
        if (habitLocalDataSource != null) {
            // The habit.sync preference is set to zero before dataMapper is checked, so it is
            // reset even when that check then throws.
            CommonHelpers.putLongPreference(App.context, "habit.sync", 0L);
            HabitCountInteractor habitCountInteractor = this.dataMapper;
            if (habitCountInteractor != null) {
                HabitSyncSource habitSyncSource = new HabitSyncSource();
                habitSyncSource.execute().map(IntToLongMapper.INSTANCE).subscribe(subscriber);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }
}
