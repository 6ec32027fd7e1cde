package app.diary.timeline;

import app.units.Timestamp;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A full-width spacer row placed before a day that does not follow the previous one directly.
 */
public final class DaySeparatorItem extends DiaryDayItem {
    public boolean isSelected;

    public DaySeparatorItem(Timestamp timestamp, boolean animatingIn, boolean isSelected) {
        super(timestamp, animatingIn);
        this.isSelected = isSelected;
    }

    /** Kotlin default-argument constructor: bits 1 and 2 of the mask default the flags to false. */
    public DaySeparatorItem(Timestamp timestamp, boolean animatingIn, boolean isSelected, int mask, DefaultConstructorMarker marker) {
        this(timestamp, (mask & 2) != 0 ? false : animatingIn, (mask & 4) != 0 ? false : isSelected);
    }

    @Override
    public int getItemType() {
        return TYPE_DAY_SEPARATOR;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }
}
