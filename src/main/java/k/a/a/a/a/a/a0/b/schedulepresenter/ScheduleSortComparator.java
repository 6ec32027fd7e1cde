/*
 * Orders schedule models by ascending sortOrder. ScheduleListLoadedAction sorts the active
 * schedules with it, which fixes the order of names and indexes in the selector.
 */
package k.a.a.a.a.a.a0.b.schedulepresenter;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

import java.util.Comparator;

import app.ui.login.CollectionUtils;

public final class ScheduleSortComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return CollectionUtils.compareValues(((ScheduleJsonModel) t).sortOrder, ((ScheduleJsonModel) t2).sortOrder);
    }
}
