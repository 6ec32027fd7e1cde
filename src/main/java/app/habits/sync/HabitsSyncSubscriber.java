package app.habits.sync;

import app.util.CommonUtils;

import x2.j;
import x2.p;

public final class HabitsSyncSubscriber<T> implements j.f {
    public final HabitsSyncAction $habitsSync;

    public HabitsSyncSubscriber(HabitsSyncAction habitsSyncAction) {
        this.$habitsSync = habitsSyncAction;
    }

    @Override
    public final void call(Object o) {
        p singleSubscriber = (p) o;
        // Waits for the habit sync to finish before completing.
        t1.a.a.a.v0.m.j1.a.K0(null, new HabitSyncAction(this, null), 1, null);
        CommonUtils.logDebug("Run Habits sync task finished");
        // Always reports zero, whatever the habit sync did.
        singleSubscriber.b(Long.valueOf(0));
    }
}
