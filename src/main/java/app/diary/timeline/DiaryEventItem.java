package app.diary.timeline;

import app.units.Timestamp;

/**
 * A club event the user joined (or whose booking was cancelled), shown on the day it begins.
 */
public final class DiaryEventItem extends DiaryDayItem {
    public enum AttendanceStatus {
        JOINED,
        CANCELLED
    }

    public final String eventId;
    /** The event's start, as passed to the schedule's event detail. */
    public final long eventStart;
    public final String title;
    public final String thumbnailUrl;
    /** The colour of the event's category, used for the card. */
    public final int accent;
    public final Timestamp begin;
    public final Timestamp end;
    public final boolean isCancelled;
    public boolean selected;

    public DiaryEventItem(String eventId, long eventStart, String title, String thumbnailUrl, int accent,
                          Timestamp begin, Timestamp end, boolean isCancelled) {
        super(begin, false);
        this.eventId = eventId;
        this.eventStart = eventStart;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.accent = accent;
        this.begin = begin;
        this.end = end;
        this.isCancelled = isCancelled;
    }

    public final AttendanceStatus getAttendanceStatus() {
        return isCancelled ? AttendanceStatus.CANCELLED : AttendanceStatus.JOINED;
    }

    @Override
    protected long getEntityId() {
        return eventId != null ? eventId.hashCode() : 0L;
    }

    @Override
    public int getItemType() {
        return TYPE_EVENT;
    }

    /** The club the event belongs to (set where it is known, as for the joined events' reminders). */
    public long clubId;

    /** The event's id, as the schedule names it. */
    public final String getGuid() {
        return eventId;
    }

    public final String getName() {
        return title;
    }
}
