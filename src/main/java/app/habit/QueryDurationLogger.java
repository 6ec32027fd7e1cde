/*
 * Pass-through Rx mapping that logs at debug level how many milliseconds have passed since a start
 * time, labelled with the day, and returns its input unchanged.
 */
package app.habit;

import java.util.List;

import app.habit.model.HabitProgressGroup;
import app.units.Timestamp;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;
import rx.functions.Func1;

public final class QueryDurationLogger<T, R> implements Func1<T, R> {
    public final Timestamp day;
    public final Timestamp now;

    /**
     * The first argument only labels the log line; the second is the start time that elapsed time
     * is measured from.
     */
    public QueryDurationLogger(Timestamp timestamp, Timestamp timestamp2) {
        this.day = timestamp;
        this.now = timestamp2;
    }

    @Override
    public final R call(T t) {
        List<HabitProgressGroup> it = (List<HabitProgressGroup>) t;
        // This is the current wall-clock time, not yet a duration. Subtracting the start gives the
        // elapsed time: a start of 1,000 and a current time of 1,250 log 250ms.
        long duration = System.currentTimeMillis();
        StringBuilder sb = CommonHelpers.newStringBuilder("Query duration for ");
        sb.append(this.day);
        sb.append(" total of ");
        sb.append(duration - this.now.toMillis());
        sb.append("ms");
        CommonUtils.logDebug(sb.toString());
        return (R) it;
    }
}
