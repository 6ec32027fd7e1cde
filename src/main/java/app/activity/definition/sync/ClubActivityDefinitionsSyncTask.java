/*
 * Downloads club activity definitions when subscribed. It fetches with an
 * ActivityDefinitionClubSyncRequest and hands the result to ClubActivityDefinitionsMapper, which
 * applies this task's dataMapper. It then reports to the subscriber through SyncAction on success
 * or SyncErrorHandler on error. Both requester and dataMapper must be assigned beforehand.
 */
package app.activity.definition.sync;

import app.mivolin.schema.ActivityDataMapper;
import app.activity.definition.repository.ActivityDefinitionFetcher;
import app.activity.definition.request.ActivityDefinitionClubSyncRequest;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.sync.SyncErrorHandler;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Sync Task for syncing club activity definitions
 */

public final class ClubActivityDefinitionsSyncTask implements Single.OnSubscribe {

    public ActivityDefinitionFetcher requester;

    public ActivityDataMapper dataMapper;

    @Override
    public void call(Object singleSubscriber) {
        SingleSubscriber<Number> singleSubscriberFinal = (SingleSubscriber<Number>) singleSubscriber;
        Intrinsics.checkParameterIsNotNull(singleSubscriberFinal, "singleSubscriber");
        // Each of the three definition tasks passes its own message and ActivityCountType here;
        // this one uses the club type.
        final SyncAction action = new SyncAction(singleSubscriberFinal, "club activity definitions sync task finished",
                ActivityCountType.ACTIVITY_DEFINITION_CLUB);
        final SyncErrorHandler errorHandler =
                new SyncErrorHandler(singleSubscriberFinal);
        // Throws UninitializedPropertyAccessException before any request is made if requester was
        // never assigned.
        ActivityDefinitionFetcher activityDefinitionRequester = requester;
        if (activityDefinitionRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requester");
        }
        // The mapper holds this task rather than its dataMapper, so dataMapper is looked up only
        // when the fetched list arrives.
        activityDefinitionRequester.fetchActivityDefinitions(new ActivityDefinitionClubSyncRequest())
                .flatMap(new ClubActivityDefinitionsMapper<>(this))
                .subscribe(action, errorHandler);
    }

}
