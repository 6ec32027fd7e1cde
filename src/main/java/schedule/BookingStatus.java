package schedule;

/**
 * {@link ScheduleEvent} can have different booking statuses that have an impact on the UI (bookable, not bookable...)
 *
 */
public enum BookingStatus {

    BOOKABLE,
    BOOKED,
    BOOKED_LIMITED_CANCEL_TIME,
    FULL,
    NOT_BOOKABLE,
    NOT_CANCELABLE,
    NOT_ENOUGH_CREDITS,
    ON_WAITING_LIST,
    TOO_EARLY_TO_BOOK,
    TOO_LATE_TO_BOOK,
    TOO_LATE_TO_CANCEL,

    /**
     * The event's own state, rather than its booking state.
     */
    COMPLETED,
    IN_PROGRESS;

}
