// What the event detail's booking button does for the shown event, read from its booking status.
package velrato.android.virtuagym.structure.domain.model.event;

import schedule.BookingStatus;

public enum ScheduleEventState {
    /** Not booked and bookable: the button books it. */
    BOOKING_OPEN,
    /** Booked, and the club lets the member cancel at any time: the button cancels at once. */
    BOOKED,
    /** Booked, cancelable until a deadline before the start: cancelling is confirmed first. */
    BOOKED_SCHEDULED_CANCELABLE,
    /** Booked, and the club takes no normal cancellation: only a late cancellation. */
    BOOKED_SCHEDULED_NOT_CANCELABLE,
    /** On the waiting list: leaving it is confirmed like a cancellation. */
    GROUP_WAITING_LIST,
    /** Nothing to book or cancel. */
    NOT_BOOKABLE;

    /** The state of an event in this booking status (null: not loaded yet). */
    public static ScheduleEventState of(BookingStatus status) {
        if (status == null) {
            return NOT_BOOKABLE;
        }
        switch (status) {
            case BOOKABLE:
                return BOOKING_OPEN;
            case BOOKED:
                return BOOKED;
            case BOOKED_LIMITED_CANCEL_TIME:
            case TOO_LATE_TO_CANCEL:
                return BOOKED_SCHEDULED_CANCELABLE;
            case NOT_CANCELABLE:
                return BOOKED_SCHEDULED_NOT_CANCELABLE;
            case ON_WAITING_LIST:
                return GROUP_WAITING_LIST;
            default:
                return NOT_BOOKABLE;
        }
    }
}
