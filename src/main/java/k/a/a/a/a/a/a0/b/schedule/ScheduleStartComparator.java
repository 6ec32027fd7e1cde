/*
 * Orders schedule models by ascending sortOrder, which is the same rule ScheduleSortComparator
 * applies to the selector list.
 */
package k.a.a.a.a.a.a0.b.schedule;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

import java.util.Comparator;

import app.ui.login.CollectionUtils;

public final class ScheduleStartComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return CollectionUtils.compareValues(((ScheduleJsonModel) t).sortOrder, ((ScheduleJsonModel) t2).sortOrder);
    }
}
