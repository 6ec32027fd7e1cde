package app.diary.timeline;

import app.units.Timestamp;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The day-of-week and day-number column that heads a day in the timeline.
 */
public final class DiaryHeaderItem extends DiaryDayItem {
    public boolean isPinned;
    /** The day the diary was opened on; its header fades out and in once. */
    public boolean isSelectedDay;

    public DiaryHeaderItem(Timestamp timestamp, boolean isPinned, boolean isSelectedDay) {
        super(timestamp, false);
        this.isPinned = isPinned;
        this.isSelectedDay = isSelectedDay;
    }

    /** Kotlin default-argument constructor: bits 1 and 2 of the mask default the flags to false. */
    public DiaryHeaderItem(Timestamp timestamp, boolean isPinned, boolean isSelectedDay, int mask, DefaultConstructorMarker marker) {
        this(timestamp, (mask & 2) != 0 ? false : isPinned, (mask & 4) != 0 ? false : isSelectedDay);
    }

    public final boolean getShouldFadeOut() {
        return isSelectedDay;
    }

    @Override
    public int getItemType() {
        return TYPE_DIARY_HEADER;
    }
}
