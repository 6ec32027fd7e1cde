/*
 * A function that hands a loaded month to the presenter's view through onMonthSelected and returns
 * Unit. The presenter's view must already be set when it runs, or it throws an
 * uninitialized-property exception.
 */
package app.calendar.core.presenter;

import app.calendar.core.data.CalendarMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Passes a loaded month on to the view.
 */
public final class MonthSelectedAction extends Lambda<Unit> implements Function1<CalendarMonth, Unit> {

    // region Members

    public final CalendarMonthPresenter presenter;

    // endregion

    // region Init

    public MonthSelectedAction(CalendarMonthPresenter presenter) {
        // The 1 is the function's arity: it takes one argument, the month.
        super(1);
        this.presenter = presenter;
    }

    // endregion

    // region Functions

    @Override
    public Unit invoke(CalendarMonth month) {
        CalendarMonthPresenter presenter = this.presenter;
        // A null month throws here, before the view is looked up.
        Intrinsics.checkExpressionValueIsNotNull(month, "it");
        CalendarMonthPresenter.MonthView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        view.onMonthSelected(month);
        return Unit.INSTANCE;
    }

    // endregion
}
