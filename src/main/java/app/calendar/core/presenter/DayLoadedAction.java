package app.calendar.core.presenter;

import app.calendar.pager.CalendarPagerAdapter;
import app.units.Timestamp;

import t1.v.c.i;
import x2.t.b;

/**
 * Passes a selected day on to the view's day listener.
 */
public final class DayLoadedAction<T> implements b<Timestamp> {

    public final CalendarMonthPresenter presenter;

    public DayLoadedAction(CalendarMonthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Timestamp it) {
        CalendarMonthPresenter presenter = this.presenter;
        // Fails fast if a null day is emitted.
        i.b(it, "it");
        // Throws if no view is attached.
        CalendarMonthPresenter.MonthView view = presenter.view;
        if (view == null) {
            i.m("view");
            throw null;
        }

        // Without a listener the selection is dropped silently.
        CalendarPagerAdapter.DayListener dayListener = view.getDayListener();
        if (dayListener != null) {
            dayListener.onDaySelected(it);
        }
    }
}
