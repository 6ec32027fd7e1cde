/*
 * Forwards a selected day's timestamp to the day listener that the presenter's view provides. The
 * presenter's view must be set before a day arrives, or the call throws. If the view returns no
 * listener, the day is dropped.
 */
package app.calendar.core.presenter;

import app.calendar.pager.CalendarPagerAdapter;
import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

/**
 * Passes a selected day on to the view's day listener.
 */
public final class DayLoadedAction<T> implements Action1<Timestamp> {

    public final CalendarMonthPresenter presenter;

    public DayLoadedAction(CalendarMonthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Timestamp it) {
        CalendarMonthPresenter presenter = this.presenter;
        // A null timestamp throws here, before the view is read.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        CalendarMonthPresenter.MonthView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }

        CalendarPagerAdapter.DayListener dayListener = view.getDayListener();
        if (dayListener != null) {
            dayListener.onDaySelected(it);
        }
    }
}
