// One event of a club schedule, built by ScheduleEventMapper from the API's json model; the day list and the event detail screen read it.
package schedule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.activity.definition.ActivityDefinition;
import app.club.info.ClubInfo;
import app.units.Timestamp;
import velrato.android.virtuagym.structure.domain.model.schedule.Instructor;

public final class ScheduleEvent implements Serializable {

    /** The price of an event: its label, where to pay, and whether it is the members' price. */
    public static final class EventPrice implements Serializable {
        public final String text;
        public final String url;
        public final String type;
        public final boolean forMembers;

        public EventPrice(String text, String url, String type) {
            this.text = text;
            this.url = url;
            this.type = type;
            this.forMembers = "members".equals(type);
        }

        /** The label, under the name the price link's tracking reads. */
        public String getContentName() {
            return text;
        }

        /** Where the price link leads. */
        public String getTargetLink() {
            return url;
        }
    }

    public final ActivityDefinition activityDefinition;
    /** The event's id (a guid); {@link #id} is the same value under the detail screen's name. */
    public final String eventId;
    public final String id;
    public final long clubId;
    public final Timestamp start;
    /** Duration in minutes. */
    public final int duration;
    public final Timestamp end;
    public final String name;
    public final String description;
    public final boolean bookable;
    public final Timestamp bookableFrom;
    public final Timestamp bookableUntil;
    public final boolean booked;
    public final boolean onWaitingList;
    public final boolean online;
    public final int availableSpots;
    public final boolean full;
    public final int maxAttendees;
    public final String location;
    public final boolean cancelable;
    public final boolean enoughCredits;
    public final boolean paid;
    public final boolean completed;
    public final boolean inProgress;
    public final boolean cancelled;
    public final Timestamp cancelUntil;
    public final String instructorName;
    public final boolean visible;
    public final int creditCost;
    public final List<Instructor> instructors;
    public final EventPrice price;
    public final boolean bookedExternally;
    /** The price under the name the detail screen's click handler reads. */
    public final EventPrice eventPrice;
    public final Timestamp startTime;
    /**
     * How long before the start the booking can be cancelled (start minus cancel-until); -1 ms when
     * the event names no deadline.
     */
    public final Timestamp cancellationPeriod;

    // What the detail screen reads besides the fields above.
    /** A max attendee count of 0 or less means the event has no spot limit. */
    public final Boolean unlimitedSpots;
    public final Integer maxSpots;
    public final int bookedSpots;
    public final Number capacity;
    public String capacityText;
    public String clubName;
    public ClubInfo clubInfo;
    public boolean covidConfirmationRequired;
    public boolean userIsMember;

    public ScheduleEvent(ActivityDefinition activityDefinition, String eventId, long clubId, Timestamp start,
            int duration, String name, String description, boolean bookable, Timestamp bookableFrom,
            Timestamp bookableUntil, boolean booked, boolean onWaitingList, boolean online, int availableSpots,
            boolean full, int maxAttendees, String location, boolean cancelable, boolean enoughCredits,
            boolean paid, boolean completed, boolean inProgress, boolean cancelled, Timestamp cancelUntil,
            String instructorName, boolean visible, int creditCost, List<Instructor> instructors,
            EventPrice price, boolean bookedExternally) {
        this.activityDefinition = activityDefinition;
        this.eventId = eventId;
        this.id = eventId;
        this.clubId = clubId;
        this.start = start;
        this.duration = duration;
        this.end = Timestamp.fromMillis(start.getMillis() + duration * 60_000L);
        this.name = name;
        this.description = description;
        this.bookable = bookable;
        this.bookableFrom = bookableFrom;
        this.bookableUntil = bookableUntil;
        this.booked = booked;
        this.onWaitingList = onWaitingList;
        this.online = online;
        this.availableSpots = availableSpots;
        this.full = full;
        this.maxAttendees = maxAttendees;
        this.location = location;
        this.cancelable = cancelable;
        this.enoughCredits = enoughCredits;
        this.paid = paid;
        this.completed = completed;
        this.inProgress = inProgress;
        this.cancelled = cancelled;
        this.cancelUntil = cancelUntil;
        this.instructorName = instructorName;
        this.visible = visible;
        this.creditCost = creditCost;
        this.instructors = instructors != null ? instructors : new ArrayList<Instructor>();
        this.price = price;
        this.bookedExternally = bookedExternally;
        this.eventPrice = price;
        this.startTime = start;
        this.cancellationPeriod = cancelUntil != null && cancelUntil.getMillis() > 0
                ? Timestamp.fromMillis(start.getMillis() - cancelUntil.getMillis()) : Timestamp.fromMillis(-1L);
        this.unlimitedSpots = maxAttendees <= 0;
        this.maxSpots = maxAttendees;
        this.bookedSpots = Math.max(0, maxAttendees - availableSpots);
        this.capacity = maxAttendees;
    }

    /**
     * The booking state the detail screen shows: the event's own state first (completed, in
     * progress), then the member's booking, then whether a booking can be made now.
     */
    public BookingStatus getBookingStatus(boolean isGuest) {
        Timestamp now = Timestamp.now();
        if (completed) {
            return BookingStatus.COMPLETED;
        }
        if (inProgress) {
            return BookingStatus.IN_PROGRESS;
        }
        if (booked) {
            if (!cancelable) {
                return BookingStatus.NOT_CANCELABLE;
            }
            if (cancelUntil != null && cancelUntil.getMillis() > 0) {
                return now.getMillis() > cancelUntil.getMillis()
                        ? BookingStatus.TOO_LATE_TO_CANCEL : BookingStatus.BOOKED_LIMITED_CANCEL_TIME;
            }
            return BookingStatus.BOOKED;
        }
        if (onWaitingList) {
            return BookingStatus.ON_WAITING_LIST;
        }
        if (isGuest || !bookable || bookedExternally) {
            return BookingStatus.NOT_BOOKABLE;
        }
        if (bookableFrom != null && bookableFrom.getMillis() > 0 && now.getMillis() < bookableFrom.getMillis()) {
            return BookingStatus.TOO_EARLY_TO_BOOK;
        }
        if (bookableUntil != null && bookableUntil.getMillis() > 0 && now.getMillis() > bookableUntil.getMillis()) {
            return BookingStatus.TOO_LATE_TO_BOOK;
        }
        if (full) {
            return BookingStatus.FULL;
        }
        if (!enoughCredits) {
            return BookingStatus.NOT_ENOUGH_CREDITS;
        }
        return BookingStatus.BOOKABLE;
    }
}
