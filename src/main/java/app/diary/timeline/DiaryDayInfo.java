package app.diary.timeline;

import app.units.Timestamp;
import java.util.List;

/**
 * What the diary stores for one day and one plan instance or activity group: the plan-day fields,
 * the day's single activities and the steps of each external origin. The timeline turns each info
 * into rows (see DiaryItemListBase.buildDayItems).
 */
public final class DiaryDayInfo {
    public final Timestamp day;
    public final String planIdentifier;
    public final long planId;
    public final long bribeRioId;
    public final String label;
    public final String planCode;
    public final String planExtra;
    /** Names of the plan day's activities. */
    public final List<String> names;
    public final String planNote;
    /** The number of single activities on the day. */
    public final int singleActivityId;
    /** Thumbnail URLs of the day's single activities, in order. */
    public final List<String> singleActivityTime;
    /** The name of the first single activity of the day. */
    public final String singleActivityExtra;
    /** Steps recorded by each external origin; 0 when the origin recorded nothing. */
    public final long zallaFenGoId;
    public final long zallaFenOneId;
    public final long googleFitId;
    public final long appleHealthId;

    public DiaryDayInfo(Timestamp day, String planIdentifier, long planId, long bribeRioId, String label,
                        String planCode, String planExtra, List<String> names, String planNote,
                        int singleActivityId, List<String> singleActivityTime, String singleActivityExtra,
                        long zallaFenGoId, long zallaFenOneId, long googleFitId, long appleHealthId) {
        this.day = day;
        this.planIdentifier = planIdentifier;
        this.planId = planId;
        this.bribeRioId = bribeRioId;
        this.label = label;
        this.planCode = planCode;
        this.planExtra = planExtra;
        this.names = names;
        this.planNote = planNote;
        this.singleActivityId = singleActivityId;
        this.singleActivityTime = singleActivityTime;
        this.singleActivityExtra = singleActivityExtra;
        this.zallaFenGoId = zallaFenGoId;
        this.zallaFenOneId = zallaFenOneId;
        this.googleFitId = googleFitId;
        this.appleHealthId = appleHealthId;
    }

    /** An origin's value counts only when it recorded something. */
    public final boolean isValidId(long id) {
        return id > 0;
    }
}
