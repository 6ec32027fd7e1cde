package app.calendar.core;

import app.model.ObservableLoader;
import app.units.Timestamp;

/**
 * An observable bus that allows the user the tap any of the days in the calendar to select a day.
 */
public class CalendarBus extends ObservableLoader {

    /**
     * Static, so every CalendarBus instance shares the same stream of selected days.
     */
    public static final rx.subjects.PublishSubject<Timestamp> dayRelay = rx.subjects.PublishSubject.create();

}
