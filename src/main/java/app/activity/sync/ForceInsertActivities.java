/*
 * Loads the requester's activity list, keeps the activities whose synced flag is false and hands
 * them to activityDataMapper.newActivities. The resulting Integer goes to a SyncAction built with
 * this class's description and the ACTIVITY count type, and errors go to a SyncErrorHandler. Both
 * public fields must be assigned before subscription, because call reads them without any check.
 */
package app.activity.sync;

import app.actinst.schema.ActivityDataMapper;
import app.activity.mapping.Activity2;
import app.activity.request.query.ActivityRequester;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.sync.SyncErrorHandler;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Force insert the activities that are not marked as {@link Activity2#synced}.
 */
public class ForceInsertActivities implements Single.OnSubscribe<Long> {

    public ActivityRequester activityRequester;
    public ActivityDataMapper activityDataMapper;

    public Single<List<Activity2>> getActivities() {
        return activityRequester.activities;
    }

    /**
     * The subscriber passed to call is wrapped here, so the mapper's Integer result reaches that
     * subscriber through SyncAction.
     */
    public Action1<Integer> buildCountSingle(SingleSubscriber<? super Long> singleSubscriber) {
        return new SyncAction(singleSubscriber, getDescription(), ActivityCountType.ACTIVITY);
    }

    @Override
    public void call(final SingleSubscriber<? super Long> singleSubscriber) {
        Action1<Integer> action = buildCountSingle(singleSubscriber);

        SyncErrorHandler onError = new SyncErrorHandler(singleSubscriber);

        getActivities().flatMap(new UnsyncedActivityFilter()).subscribe(action, onError);
    }

    public String getDescription() {
        return "activities force inserted";
    }

    public final class UnsyncedActivityFilter implements Func1<List<Activity2>, Single<Integer>> {

        @Override
        public Single<Integer> call(List<Activity2> activities) {
            // An empty list short-circuits to 0 without touching the mapper. A non-empty list
            // whose activities are all synced still reaches newActivities, but with an empty list.
            if (activities.isEmpty()) {
                return Single.just(0);
            } else {
                List<Activity2> mActivities = new ArrayList<>();

                for (Activity2 activity : activities) {
                    if (!activity.synced) {
                        mActivities.add(activity);
                    }
                }

                return activityDataMapper.newActivities(mActivities);
            }
        }
    }
}
