package app.diary.timeline;

import app.units.Timestamp;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A day of a workout plan instance in the timeline. It is also handed to the training details
 * screen as the plan day to show.
 */
public final class BribeRioItem extends DiaryDayItem {
    public final String planIdentifier;
    public final long planId;
    public final long bribeRioId;
    public final String planName;
    public final String planCode;
    public final String planExtra;
    /** 1-based position of this day within the plan; 0 when the day is not one of the plan's days. */
    public final int bribeRioDayIndex;
    public final int bribeRioDayCount;
    /** The names of the day's activities, joined; null when there are none. */
    public final String label;
    public final String planNote;
    public boolean selected;

    public BribeRioItem(Timestamp day, String planIdentifier, long planId, long bribeRioId, String planName,
                        String planCode, String planExtra, int bribeRioDayIndex, int bribeRioDayCount,
                        String label, String planNote, boolean animatingIn, boolean selected) {
        super(day, animatingIn);
        this.planIdentifier = planIdentifier;
        this.planId = planId;
        this.bribeRioId = bribeRioId;
        this.planName = planName;
        this.planCode = planCode;
        this.planExtra = planExtra;
        this.bribeRioDayIndex = bribeRioDayIndex;
        this.bribeRioDayCount = bribeRioDayCount;
        this.label = label;
        this.planNote = planNote;
        this.selected = selected;
    }

    /** Kotlin default-argument constructor: bits 11 and 12 of the mask default the flags to false. */
    public BribeRioItem(Timestamp day, String planIdentifier, long planId, long bribeRioId, String planName,
                        String planCode, String planExtra, int bribeRioDayIndex, int bribeRioDayCount,
                        String label, String planNote, boolean animatingIn, boolean selected, int mask,
                        DefaultConstructorMarker marker) {
        this(day, planIdentifier, planId, bribeRioId, planName, planCode, planExtra, bribeRioDayIndex,
                bribeRioDayCount, label, planNote, (mask & 2048) != 0 ? false : animatingIn,
                (mask & 4096) != 0 ? false : selected);
    }

    @Override
    protected long getEntityId() {
        return bribeRioId > 0 ? bribeRioId : planId;
    }

    @Override
    public int getItemType() {
        return TYPE_PLAN;
    }
}
