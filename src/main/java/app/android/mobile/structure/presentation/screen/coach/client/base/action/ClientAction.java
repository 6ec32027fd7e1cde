// An action run when the sync of the coach's selected client has finished (the finished syncs come from the SyncBus).
package app.android.mobile.structure.presentation.screen.coach.client.base.action;

import app.sync.ActivityCountType;
import rx.functions.Action1;

public abstract class ClientAction implements Action1<Object> {

    /** Only the selected client's sync counts; other finished syncs pass by. */
    @Override
    public void call(Object syncState) {
        if (syncState == ActivityCountType.COACH_CLIENT) {
            onFinished();
        }
    }

    public abstract void onFinished();
}
