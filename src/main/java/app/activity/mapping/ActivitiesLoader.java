/*
 * Builds one Single that emits the activity models for a list of definition ids, given a starting
 * index. For each id, call looks up the definition and the activities on the interactor's selected
 * date. It zips both with that id's running index through an ActivityModelCombiner made from the
 * stored timestamp and position. Then it zips every per-id Single with ModelListCombiner. The
 * interactor's definitionRepository and activityRepository must be set before call runs, or it
 * throws.
 */
package app.activity.mapping;

import java.util.ArrayList;
import java.util.List;

import app.actinst.schema.ActivityRepository;
import app.mivolin.schema.ActivityDefinitionRepository;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

import rx.Single;

/**
 * Aggregates the fetches for the given ids into one set of activity models.
 */
public final class ActivitiesLoader<T, R> implements Func1 {
    public final ActivityInteractor component;
    public final List ids;
    public final long timestamp;
    public final int position;

    public ActivitiesLoader(ActivityInteractor component, List ids, long timestamp, int position) {
        this.component = component;
        this.ids = ids;
        this.timestamp = timestamp;
        this.position = position;
    }

    @Override
    public Object call(Object obj) {
        Integer index = (Integer) obj;
        // The selected date is read once, so every id is queried for the same day even if the
        // selection changes during the loop.
        long millis = this.component.getSelectedDate().toMillis();
        ArrayList arrayList = new ArrayList();
        for (Long next : (List<Long>) this.ids) {
            ActivityDefinitionRepository activityDefinitionRepository = this.component.definitionRepository;
            if (activityDefinitionRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("definitionRepository");
                throw null;
            } else if (next == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                Single definitions = activityDefinitionRepository.findById(next);
                ActivityRepository activityRepository = this.component.activityRepository;
                if (activityRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
                    throw null;
                } else {
                    Single activities = activityRepository.findForDefinition(millis, next);
                    // Each id gets the starting index plus its position in ids: start 5 with ids
                    // [a, b, c] gives 5, 6 and 7.
                    Single scalarSynchronous = Single.just(index);
                    ActivityInteractor.ActivityModelCombiner combiner = this.component.new ActivityModelCombiner(this.timestamp, this.position);
                    Single single = Single.zip(definitions, activities, scalarSynchronous, combiner);
                    Intrinsics.checkExpressionValueIsNotNull(single, "single");
                    arrayList.add(single);
                    index = index + 1;
                }
            }
        }
        // Empty ids yield a Single of an empty list, and ModelListCombiner is never called.
        if (arrayList.isEmpty()) {
            return Single.just(new ArrayList());
        }
        Single zipped = Single.zip(arrayList, this.component.new ModelListCombiner());
        return zipped;
    }
}
