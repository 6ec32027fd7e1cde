// Tells the coaching access presenter that a sync has finished, with the state it ended in.
package app.coach.sync;

import app.sync.SyncState;
import rx.functions.Action1;
import velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter.CoachingAccessPresenter;

public final class SyncFinishedListener implements Action1<SyncState> {
    public final CoachingAccessPresenter presenter;

    public SyncFinishedListener(CoachingAccessPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(SyncState syncState) {
        presenter.onSyncFinished();
    }
}
