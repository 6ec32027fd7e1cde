// Tells the coaching access presenter that a sync has started.
package app.coach.sync;

import rx.functions.Action1;
import velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter.CoachingAccessPresenter;

/**
 * It accepts Object so it can subscribe to any start signal; the emitted value is never read.
 */
public final class SyncStartedListener implements Action1<Object> {
    public final CoachingAccessPresenter presenter;

    public SyncStartedListener(CoachingAccessPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object ignored) {
        presenter.onSyncStarted();
    }
}
