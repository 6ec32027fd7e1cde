package app.diary.timeline;

import app.activity.mapping.ExternalOrigin;
import app.units.Timestamp;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The steps a connected tracker or health service recorded on one day.
 */
public final class ExternalActivityItem extends DiaryDayItem {
    public final long steps;
    public final ExternalOrigin externalOrigin;
    /** The same origin, under the name the adapter reads. */
    public final ExternalOrigin source;
    public boolean isSelected;

    public ExternalActivityItem(Timestamp day, long steps, ExternalOrigin externalOrigin, boolean animatingIn,
                                boolean isSelected) {
        super(day, animatingIn);
        this.steps = steps;
        this.externalOrigin = externalOrigin;
        this.source = externalOrigin;
        this.isSelected = isSelected;
    }

    /** Kotlin default-argument constructor: bits 3 and 4 of the mask default the flags to false. */
    public ExternalActivityItem(Timestamp day, long steps, ExternalOrigin externalOrigin, boolean animatingIn,
                                boolean isSelected, int mask, DefaultConstructorMarker marker) {
        this(day, steps, externalOrigin, (mask & 8) != 0 ? false : animatingIn, (mask & 16) != 0 ? false : isSelected);
    }

    @Override
    protected long getEntityId() {
        return externalOrigin.ordinal();
    }

    @Override
    public int getItemType() {
        return TYPE_EXTERNAL_ACTIVITY;
    }
}
