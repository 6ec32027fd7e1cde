// One event of a club schedule as the club API sends it (GET .../events "results" items).
package velrato.android.virtuagym.structure.domain.model.schedule;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ScheduleEventJsonModel {
    @SerializedName("event_id")
    public String eventId;
    @SerializedName("club_id")
    public long clubId;
    @SerializedName("schedule_id")
    public long scheduleId;
    @SerializedName("act_def_id")
    public int actDefId;
    /** Start, in seconds since the epoch. */
    @SerializedName("start")
    public long start;
    /** Duration in minutes. */
    @SerializedName("duration")
    public int duration;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("bookable")
    public boolean bookable;
    @SerializedName("bookable_from")
    public long bookableFrom;
    @SerializedName("bookable_until")
    public long bookableUntil;
    /**
     * Like full, completed, inProgress, cancelled, deleted and enoughCredits, this status is an
     * int, while bookable, cancelable and onWaitingList are booleans, so each field must match the
     * JSON type the server sends.
     */
    @SerializedName("booked")
    public int booked;
    @SerializedName("on_waiting_list")
    public boolean onWaitingList;
    @SerializedName("online")
    public boolean online;
    /**
     * availableSpots and maxAttendees are separate server values; this class derives neither from
     * the other.
     */
    @SerializedName("available_spots")
    public int availableSpots;
    @SerializedName("full")
    public int full;
    @SerializedName("max_attendees")
    public int maxAttendees;
    @SerializedName("location")
    public String location;
    @SerializedName("cancelable")
    public boolean cancelable;
    @SerializedName("enough_credits")
    public int enoughCredits;
    @SerializedName("paid")
    public boolean paid;
    @SerializedName("completed")
    public int completed;
    @SerializedName("in_progress")
    public int inProgress;
    @SerializedName("cancelled")
    public int cancelled;
    @SerializedName("deleted")
    public int deleted;
    @SerializedName("cancel_until")
    public long cancelUntil;
    @SerializedName("instructor_name")
    public String instructorName;
    @SerializedName("visible")
    public boolean visible;
    @SerializedName("credit_cost")
    public int creditCost;
    /**
     * Starts as an empty list, so a response without an instructors key still leaves a list to
     * iterate rather than null.
     */
    @SerializedName("instructors")
    public List<Instructor> instructors = new ArrayList<>();
    /**
     * Null when the event has no link object in the response.
     */
    @SerializedName("link")
    public ScheduleEventLinkJsonModel link;
    @SerializedName("booked_externally")
    public boolean bookedExternally;
}
