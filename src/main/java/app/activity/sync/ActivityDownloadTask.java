/*
 * Downloads activities from the requester and reconciles them with the local activity table. call
 * subscribes to the requester's activity list and passes it through ActivityListMapper. The mapper
 * sends every activity flagged deleted to one DeleteActivitiesByRemoteId operation. For each
 * remaining activity, it looks up the live local row with the same remote id, and
 * ActivitySaveMapper inserts, updates or skips it. The delete count and the per-activity counts
 * are zipped into one Single, whose result goes to a SyncAction tagged ACTIVITY. repository,
 * dataMapper and requester must be assigned before subscription, or Kotlin's
 * UninitializedPropertyAccessException is thrown.
 */
package app.activity.sync;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import app.ZipSinglesAction;
import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.ActivityRepository;
import app.actinst.schema.ActivityTable;
import app.data.activity.operation.DeleteActivitiesByRemoteId;
import app.data.activity.operation.UpdateActivity;
import app.activity.mapping.Activity2;
import app.activity.mapping.ActivityMapper;
import app.model.sql.SqlQueryBuilder;
import app.activity.request.query.ActivityRequester;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.sync.SyncErrorHandler;

import app.util.common.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

import unnamed.IntegerToObservableFunc;

public class ActivityDownloadTask implements Single.OnSubscribe {

    /**
     * Returned by getLogTag and passed to SyncAction as its log text.
     */
    public final String tag = "activities downloaded";
    public ActivityRepository repository;
    public ActivityDataMapper dataMapper;
    public ActivityRequester requester;

    /**
     * Turns the downloaded list into one Single that finishes when every delete and save step has
     * produced its count.
     */
    public final class ActivityListMapper implements Func1 {
        @Override
        public Object call(Object o) {
            List activities = (List) o;

            Single activitiesSync;
            // An empty download runs no delete and no lookups and resolves to Single.just(null).
            if (!activities.isEmpty()) {
                List<Single<Integer>> singles = new ArrayList<>();

                ArrayList activitiesToBeSavedLater = new ArrayList();
                ArrayList<Activity2> activitiesFromApiToDelete = new ArrayList<>();
                int size = activities.size();

                // Splits the list by the deleted flag, keeping download order: for [A(deleted), B,
                // C] the delete list is [A] and the save list is [B, C].
                for (int i = 0; i < size; ++i) {
                    Activity2 activity = (Activity2) activities.get(i);
                    if (activity.deleted) {
                        activitiesFromApiToDelete.add(activity);
                    } else {
                        activitiesToBeSavedLater.add(activity);
                    }
                }
                // Run delete always - even if the list is empty
                if (ActivityDownloadTask.this.getDataMapper() == null) {
                    throw null;
                }
                // DeleteCountMapper only rewraps the Integer, so this Single yields the count
                // produced by the delete operation.
                Single countDeletedActivities =
                        new DeleteActivitiesByRemoteId(activitiesFromApiToDelete).execute()
                        .flatMap(DeleteCountMapper.INSTANCE);
                Intrinsics.checkExpressionValueIsNotNull(countDeletedActivities,
                        "dataMapper.deleteByRemot\u2026atMap { Single.just(it) }");

                ArrayList single = new ArrayList();
                int index = 1;

                // The index runs from 1 to saveCount and reads position index - 1, so a save list
                // of 2 reads positions 0 and 1.
                for (int saveCount = activitiesToBeSavedLater.size(); index <= saveCount; ++index) {
                    Activity2 activityToBeSaved =
                            (Activity2) activitiesToBeSavedLater.get(index - 1);
                    ActivityRepository activityRepository = ActivityDownloadTask.this.repository;
                    if (activityRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("repository");
                        throw null;
                    }
                    Long remoteId = activityToBeSaved.remoteId;
                    // An activity without a remote id cannot be matched locally, so the whole
                    // mapping throws and flatMap reports the error to the error handler.
                    if (remoteId == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    long activityId = remoteId;
                    // Builds a query for at most one activity row whose remote id matches and
                    // whose DELETED column is 0, so locally deleted rows count as absent.
                    SqlQueryBuilder queryBuilder = CommonHelpers.newSelectQueryBuilder();
                    String[] fromTables = new String[1];
                    fromTables[0] = ActivityTable.TABLE_NAME;
                    queryBuilder.appendList("FROM", fromTables);
                    CommonHelpers.appendLongCondition(queryBuilder, "WHERE", ActivityTable.REMOTE_ID, activityId);
                    queryBuilder.append("AND", ActivityTable.DELETED);
                    queryBuilder.addValue(0);
                    queryBuilder.limit(1);
                    SqlQueryBuilder.Query query = queryBuilder.build();
                    Intrinsics.checkExpressionValueIsNotNull(query, "query");
                    // The lookup result, either a local activity or null, feeds
                    // ActivitySaveMapper, and ForceCountMapper passes its Integer on unchanged.
                    Single activityMapSingle =
                            activityRepository.querySingle(query)
                            .flatMap(new ActivitySaveMapper(activityToBeSaved))
                            .flatMap(ForceCountMapper.INSTANCE);
                    Intrinsics.checkExpressionValueIsNotNull(activityMapSingle,
                            "single.flatMap { Single.just(it) }");
                    single.add(activityMapSingle);
                }

                // The delete Single goes first, followed by one save Single per kept activity in
                // download order, so three kept activities give four entries.
                singles.add(countDeletedActivities);
                singles.addAll(single);
                activitiesSync = Single.create(new ZipSinglesAction<>(singles));
                Intrinsics.checkExpressionValueIsNotNull(activitiesSync,
                        "Single.create(ZipSinglesAction(singles))");
            } else {
                activitiesSync = Single.just(null);
                Intrinsics.checkExpressionValueIsNotNull(activitiesSync,
                        "Single.just(null)");
            }
            return activitiesSync;
        }

        /**
         * Bound to one downloaded activity and applied to the result of its local lookup.
         */
        public final class ActivitySaveMapper implements Func1 {
            public final Activity2 mActivity;

            public ActivitySaveMapper(Activity2 activity) {
                Intrinsics.checkParameterIsNotNull(activity, "mActivity");
                this.mActivity = activity;
            }

            @Override
            public Object call(Object o) {
                Activity2 activity = (Activity2) o;
                Single isExistingActivityOutdated;
                boolean isActivityNotExisting = activity == null;
                // A write happens when there is no local row or when the download's updatedAt is
                // strictly later. For example, local 1000 ms and remote 2000 ms lead to an update,
                // while equal times yield Single.just(0) with no write.
                boolean isSavingRequired =
                        isActivityNotExisting || this.mActivity.updatedAt.toMillis() > activity.updatedAt.toMillis();
                if (isSavingRequired) {
                    Single insertOrUpdateObservable;
                    if (isActivityNotExisting) {
                        // With no local row, the activity is inserted through newActivities as a
                        // one-element list.
                        insertOrUpdateObservable =
                                ActivityDownloadTask.this.getDataMapper().newActivities(java.util.Collections.singletonList(this.mActivity))
                                .flatMap(IntegerToObservableFunc.INSTANCE_ZERO);

                    } else {
                        ActivityMapper activityMapper = ActivityDownloadTask.this.getDataMapper().activityMapper;
                        if (activityMapper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activityMapper");
                            throw null;
                        }
                        // An existing, older row is overwritten with content values built by the
                        // data mapper's activityMapper, which must be set or the update throws.
                        ContentValues values = activityMapper.toContentValues(this.mActivity);
                        insertOrUpdateObservable =
                                new UpdateActivity(this.mActivity, values).execute()
                                .flatMap(IntegerToObservableFunc.INSTANCE_ONE);
                    }
                    isExistingActivityOutdated = insertOrUpdateObservable;
                    Intrinsics.checkExpressionValueIsNotNull(isExistingActivityOutdated,
                            "if (noLocalActivity) {\n \u2026) }\n                    }");
                } else {
                    isExistingActivityOutdated =
                            Single.just(0);
                }

                return isExistingActivityOutdated;
            }
        }
    }

    /**
     * Returns dataMapper, or throws Kotlin's UninitializedPropertyAccessException when it has not
     * been assigned.
     */
    public final ActivityDataMapper getDataMapper() {
        ActivityDataMapper dataMapper = this.dataMapper;
        if (dataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
            throw null;
        }
        return dataMapper;
    }

    /**
     * Returns the requester's activities Single without subscribing to it, so no download starts
     * until call subscribes.
     */
    public Single<List<Activity2>> getActivitiesObservable() {
        ActivityRequester requester = this.requester;
        if (requester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requester");
            throw null;
        }
        return requester.activities;
    }

    /**
     * Wraps the caller's subscriber in a SyncAction carrying the log tag and the ACTIVITY count
     * type.
     */
    public Action1<Object> createSubscriber(SingleSubscriber<? super Long> singleSubscriber) {
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        return new SyncAction(singleSubscriber, getLogTag(), ActivityCountType.ACTIVITY);
    }

    @Override
    public void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        // The success action and the error handler both report to the same SingleSubscriber, so it
        // hears either the final result or the failure.
        Action1<Object> subscriber = this.createSubscriber(singleSubscriber);
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

        this.getActivitiesObservable()
                .flatMap(new ActivityListMapper())
                .subscribe(subscriber, errorHandler);
    }

    public String getLogTag() {
        return tag;
    }
}
