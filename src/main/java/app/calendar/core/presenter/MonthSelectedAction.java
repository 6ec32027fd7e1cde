package app.calendar.core.presenter;

import app.calendar.core.data.CalendarMonth;

import t1.o;
import t1.v.b.l;
import t1.v.c.i;
import t1.v.c.j;

/**
 * Passes a loaded month on to the view.
 */
public final class MonthSelectedAction extends j implements l<CalendarMonth, o> {

    // region Members

    public final CalendarMonthPresenter presenter;

    // endregion

    // region Init

    public MonthSelectedAction(CalendarMonthPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    // endregion

    // region Functions

    @Override
    public o invoke(CalendarMonth month) {
        // The view must be attached before a month is delivered, or this throws.
        CalendarMonthPresenter presenter = this.presenter;
        // Fails fast if the emitted month is null.
        i.b(month, "it");
        CalendarMonthPresenter.MonthView view = presenter.view;
        if (view == null) {
            i.m("view");
            throw null;
        }
        view.onMonthSelected(month);
        // Returns the unit value required by the function interface.
        return o.a;
    }

    // endregion
}
