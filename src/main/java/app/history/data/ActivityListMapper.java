/*
 * Turns the activities loaded for one workout history item into a Single that emits 0. When the
 * list size equals the item's activityCount, the repository deletes the plan instance. Otherwise
 * each activity is converted with the repository's ActivityDataMapper and passed to
 * ViewUtils.fromList. Both paths end in a zero mapper, so subscribers learn only that the work
 * finished, not what it produced.
 */
package app.history.data;

import java.util.ArrayList;
import java.util.List;

import app.activity.mapping.Activity2;
import app.actinst.schema.ActivityDataMapper;
import app.ui.login.CollectionUtils;

import app.ui.extensions.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

public final class ActivityListMapper<T, R> implements Func1 {
    public final BribeRioRepository repository;
    public final WorkoutHistoryItem query;

    public ActivityListMapper(BribeRioRepository repository, WorkoutHistoryItem query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public Object call(Object o) {
        List list = (List) o;
        Single result;
        // The list holds every activity of the item: handle the plan instance, else map each activity
        if (list.size() == query.activityCount) {
            result = repository.loadBribeRio(query.bribeRioId, query.bribeRioRemoteId)
                    .map(ZeroIntegerMapper.INSTANCE);
        } else {
            // Presized from the input list through collectionSizeOrDefault. A null
            // activityDataMapper on the repository throws UninitializedPropertyAccessException on
            // the first element, so an empty list never reaches that check.
            ArrayList activityModelList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list, 10));
            for (Activity2 activity : (List<Activity2>) list) {
                ActivityDataMapper activityDataMapper = repository.activityDataMapper;
                if (activityDataMapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityDataMapper");
                    throw null;
                }
                activityModelList.add(activityDataMapper.map(activity));
            }

            result = ViewUtils.fromList(activityModelList)
                    .map(ZeroListMapper.INSTANCE);
        }
        return result;
    }
}
