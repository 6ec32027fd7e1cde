package app.diary.timeline;

import app.fitness.feature.activity.presentation.screen.activities.browser.EntryPoint;
import app.units.Timestamp;
import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The entry the diary is opened on: its day, the view type of the row to highlight and the ids
 * that pick that row (activity count, plan instance or event), plus what to confirm (an event
 * booked or cancelled, or the number of activities added).
 */
public final class DiaryItem implements Serializable {
    public final Timestamp timestamp;
    /** The view type of the rows to match: 5 events, 6 plan days, 7 single activities. */
    public final int itemType;
    /** The number of activities the confirmation reports; single-activity rows match on it. */
    public final int activityId;
    public final long bribeRioId;
    public final String eventId;
    public final String eventName;
    public final EntryPoint eventType;

    public DiaryItem(Timestamp timestamp, int itemType, int activityId, long bribeRioId, String eventId,
                     String eventName, EntryPoint eventType) {
        this.timestamp = timestamp;
        this.itemType = itemType;
        this.activityId = activityId;
        this.bribeRioId = bribeRioId;
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventType = eventType;
    }

    /** Kotlin default-argument constructor: bit 1 defaults the type to 0, bits 3 to 6 the ids to none. */
    public DiaryItem(Timestamp timestamp, int itemType, int activityId, long bribeRioId, String eventId,
                     String eventName, EntryPoint eventType, int mask, DefaultConstructorMarker marker) {
        this(timestamp, (mask & 2) != 0 ? 0 : itemType, (mask & 4) != 0 ? 0 : activityId,
                (mask & 8) != 0 ? 0L : bribeRioId, (mask & 16) != 0 ? null : eventId,
                (mask & 32) != 0 ? null : eventName, (mask & 64) != 0 ? null : eventType);
    }
}
