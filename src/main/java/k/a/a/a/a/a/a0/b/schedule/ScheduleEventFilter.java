/*
 * Drops events marked deleted or cancelled from a fetched list and hands the rest to the event
 * mapper. SchedulePresenter passes this function to flatMap on the parsed event stream, so the
 * mapper's result becomes the value that reaches the success callback. The mapper is read from the
 * shared dependency holder on each call, so it must be set before any load runs.
 */
package k.a.a.a.a.a.a0.b.schedule;

import schedule.ScheduleEventMapper;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;
import app.util.common.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

public final class ScheduleEventFilter<T, R> implements Func1 {
    public final ScheduleInteractorDependencies interactor;

    public ScheduleEventFilter(ScheduleInteractorDependencies scheduleInteractorDependencies) {
        this.interactor = scheduleInteractorDependencies;
    }

    @Override
    public Object call(Object value) {
        List it = (List) value;
        // Sized to the input, since at most all events survive the filter.
        ArrayList arrayList = new ArrayList(it.size());
        // Only events with both flags cleared are passed on to the mapper
        for (Object item : it) {
            ScheduleEventJsonModel scheduleEventJsonModel = (ScheduleEventJsonModel) item;
            if (scheduleEventJsonModel.deleted == 0 && scheduleEventJsonModel.cancelled == 0) {
                arrayList.add(item);
            }
        }
        ScheduleEventMapper scheduleEventMapper = this.interactor.scheduleEventMapper;
        if (scheduleEventMapper != null) {
            return scheduleEventMapper.mapEvents(arrayList);
        }
        // Throws when the mapper was never set; the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("scheduleEventMapper");
        throw null;
    }
}
