/*
 * Holds what one month page of the calendar works with: the loader for the month's data, the month
 * itself, the bus, the view it reports to, and a group of subscriptions. None of these fields is
 * assigned here. MonthView is what the page supplies.
 */
package app.calendar.core.presenter;

import app.calendar.core.CalendarBus;
import app.calendar.core.data.CalendarMonth;
import app.calendar.core.data.CalendarMonthLoader;
import app.calendar.pager.CalendarPagerAdapter;
import app.presenter.BasePresenter;
import app.units.Timestamp;

/**
 * Presenter that manages reading in a specific month.
 */
public final class CalendarMonthPresenter extends BasePresenter {

    // region Members

    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    public CalendarMonthLoader loader;
    public MonthView view;
    public CalendarMonth month;
    public CalendarBus bus;

    // endregion

    // region Lifecycle

    public interface MonthView {

        /**
         * May return null. DayLoadedAction then drops the selected day.
         */
        CalendarPagerAdapter.DayListener getDayListener();

        void onMonthSelected(CalendarMonth month);

        void onMonthRefreshed(CalendarMonth month);

        Timestamp getSelectedDay();

    }

    // endregion

}
