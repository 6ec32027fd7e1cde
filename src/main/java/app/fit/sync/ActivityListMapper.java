/*
 * Saves the activity list from BucketActivityMapper through the interactor's data mapper. Whatever
 * saveActivities returns becomes the next value in the chain.
 */
package app.fit.sync;

import app.actinst.schema.ActivityDataMapper;

import java.util.List;

public final class ActivityListMapper<T, R> implements rx.functions.Func1 {
    public final GoogleFitActivityInteractor interactor;

    public ActivityListMapper(GoogleFitActivityInteractor googleFitActivityInteractor) {
        this.interactor = googleFitActivityInteractor;
    }

    @Override
    public Object call(Object o) {
        List list = (List) o;
        ActivityDataMapper activityDataMapper = this.interactor.activityDataMapper;
        return activityDataMapper.saveActivities(list);
    }
}
