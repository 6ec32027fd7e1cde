package app.diary.timeline;

import app.units.Timestamp;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The cell beside a day's header when that day has no entries (today, or a day opened from the
 * calendar); tapping it offers what can be added on that day.
 */
public final class DayHeaderItem extends DiaryDayItem {
    public boolean isSelected;

    public DayHeaderItem(Timestamp timestamp, boolean animatingIn, boolean isSelected) {
        super(timestamp, animatingIn);
        this.isSelected = isSelected;
    }

    /** Kotlin default-argument constructor: bits 1 and 2 of the mask default the flags to false. */
    public DayHeaderItem(Timestamp timestamp, boolean animatingIn, boolean isSelected, int mask, DefaultConstructorMarker marker) {
        this(timestamp, (mask & 2) != 0 ? false : animatingIn, (mask & 4) != 0 ? false : isSelected);
    }

    @Override
    public int getItemType() {
        return TYPE_DAY_HEADER;
    }
}
