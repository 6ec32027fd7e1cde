/*
 * Error callback for the schedule list load started in ScheduleSelectorPresenter.bindViews; any
 * failure clears the selector and shows the no-schedules state.
 */
package k.a.a.a.a.a.a0.b.schedulepresenter;

import rx.functions.Action1;

public final class ScheduleRefreshErrorAction<T> implements Action1 {
    public final ScheduleSelectorPresenter presenter;

    public ScheduleRefreshErrorAction(ScheduleSelectorPresenter scheduleSelectorPresenter) {
        this.presenter = scheduleSelectorPresenter;
    }

    @Override
    public void call(Object error) {
        this.presenter.resetView();
    }
}
