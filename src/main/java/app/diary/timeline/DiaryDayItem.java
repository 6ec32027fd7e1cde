package app.diary.timeline;

import app.adapter.AdapterItem;
import app.units.Timestamp;
import java.io.Serializable;

/**
 * A row of the diary timeline that belongs to one day. The item type is also the adapter's view
 * type; the timeline is sorted by day, then by item type.
 */
public abstract class DiaryDayItem implements AdapterItem, Serializable {
    /** Day spacer rows between months. */
    public static final int TYPE_DAY_SEPARATOR = 2;
    /** Day-of-week column that heads a day. */
    public static final int TYPE_DIARY_HEADER = 3;
    /** Empty-day cell beside the header. */
    public static final int TYPE_DAY_HEADER = 4;
    public static final int TYPE_EVENT = 5;
    public static final int TYPE_PLAN = 6;
    public static final int TYPE_SINGLE_ACTIVITIES = 7;
    public static final int TYPE_EXTERNAL_ACTIVITY = 8;
    public static final int TYPE_FOOTER = 10;

    public final Timestamp day;
    public final Timestamp timestamp;
    public boolean dividerVisible = true;
    public boolean animatingIn;

    protected DiaryDayItem(Timestamp day, boolean animatingIn) {
        this.day = day;
        this.timestamp = day;
        this.animatingIn = animatingIn;
    }

    public final Timestamp getDay() {
        return day;
    }

    public abstract int getItemType();

    @Override
    public int getViewType() {
        return getItemType();
    }

    /** The id of the entity this row shows within its day; 0 for rows that show the day itself. */
    protected long getEntityId() {
        return 0L;
    }

    @Override
    public long getItemId() {
        return ((day.toDay().toMillis() * 31L + getEntityId()) * 16L) + getItemType();
    }

    public final boolean isDividerVisible() {
        return dividerVisible;
    }

    public final void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    public final boolean isAnimatingIn() {
        return animatingIn;
    }

    public final void setAnimatingIn(boolean animatingIn) {
        this.animatingIn = animatingIn;
    }

    /**
     * The first row after a day's header (drawn without a divider) shares the header's grid row;
     * the rows below it take the full width.
     */
    public boolean isFullWidth() {
        return dividerVisible;
    }
}
