package app.schedule.detail.interactor;

import java.util.Collections;
import java.util.NoSuchElementException;

import rx.Single;
import rx.functions.Func1;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;

/** Maps the loaded event's answer to the schedule events (with their activity definitions); no event is an error. */
public final class ScheduleEventFunction<T, R> implements Func1<Object, Single> {
    public final ScheduleEventRetrieveInteractor interactor;

    public ScheduleEventFunction(ScheduleEventRetrieveInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public Single call(Object jsonModel) {
        if (jsonModel == null) {
            return Single.error(new NoSuchElementException("The club has no such event"));
        }
        return interactor.scheduleEventMapper.mapEvents(Collections.singletonList((ScheduleEventJsonModel) jsonModel));
    }
}
