package app.diary.timeline;

import app.units.Timestamp;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The activities of one day that belong to no plan, shown as one card with their count and
 * thumbnails.
 */
public final class SingleActivityItem extends DiaryDayItem {
    /** The number of single activities on the day; the diary filter matches on it. */
    public final int activityId;
    public final List<String> thumbnailUrls;
    /** The name shown when the day holds exactly one activity. */
    public final String activityName;
    public boolean showRipple;
    public boolean isSelected;
    public boolean highlighted;
    public boolean dimmed;

    public SingleActivityItem(Timestamp day, int activityCount, List<String> thumbnailUrls, String activityName,
                              boolean animatingIn, boolean showRipple, boolean isSelected) {
        super(day, animatingIn);
        this.activityId = activityCount;
        this.thumbnailUrls = thumbnailUrls;
        this.activityName = activityName;
        this.showRipple = showRipple;
        this.isSelected = isSelected;
    }

    /** Kotlin default-argument constructor: bits 4 to 6 of the mask default the flags to false. */
    public SingleActivityItem(Timestamp day, int activityCount, List<String> thumbnailUrls, String activityName,
                              boolean animatingIn, boolean showRipple, boolean isSelected, int mask,
                              DefaultConstructorMarker marker) {
        this(day, activityCount, thumbnailUrls, activityName, (mask & 16) != 0 ? false : animatingIn,
                (mask & 32) != 0 ? false : showRipple, (mask & 64) != 0 ? false : isSelected);
    }

    public final int getActivityCount() {
        return activityId;
    }

    public final boolean getShouldAnimateIn() {
        return animatingIn;
    }

    /** Rows below the first one of a day are indented to line up beside the day's header. */
    public final boolean isIndented() {
        return isFullWidth();
    }

    @Override
    public int getItemType() {
        return TYPE_SINGLE_ACTIVITIES;
    }
}
