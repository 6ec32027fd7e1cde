/*
 * A one-argument callback that clears any active selection on the presenter and then reloads its
 * data. The Integer's value is ignored.
 */
package app.syvevio.detail.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshOnUpdateAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final ProgressTrackerDetailPresenter presenter;

    public RefreshOnUpdateAction(ProgressTrackerDetailPresenter progressTrackerDetailPresenter) {
        super(1);
        this.presenter = progressTrackerDetailPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Integer num) {
        // The value is only unboxed and never used; a null argument would throw a
        // NullPointerException here.
        num.intValue();
        // The selection is cleared before the reload starts.
        this.presenter.clearSelectionIfActive();
        this.presenter.loadData();
        return Unit.INSTANCE;
    }
}
