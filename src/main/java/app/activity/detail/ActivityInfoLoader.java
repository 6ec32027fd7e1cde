/*
 * Loads an activity from the local database and combines it with its definition and that
 * definition's instructions into an ActivityInfo. Both loaders query the activity first, then zip
 * the definition and instruction queries through ActivityInfoZipper, which attaches the
 * instructions to the definition before wrapping it. loadActivity takes the definition id from the
 * loaded activity and passes a null activity through as a null result. loadActivityInfo takes both
 * ids from the caller and fails on a null activity. The three repository fields must be set before
 * either method is called.
 */
package app.activity.detail;

import java.util.List;

import rx.Single;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

import app.actinst.schema.ActivityRepository;
import app.mivolin.schema.ActivityDefinitionRepository;
import app.activity.mapping.Activity2;
import app.activity.definition.ActivityDefinition;
import app.db.instructions.ActivityInstructionRepository;

public final class ActivityInfoLoader {
    public ActivityRepository activityRepository;
    public ActivityDefinitionRepository activityDefinitionRepository;
    public ActivityInstructionRepository activityInstructionRepository;

    /**
     * Fetches the activity and composes the activity definition with that.
     *
     * @param activityLocalId the local db id of the activity
     */
    public final Single<ActivityInfo> loadActivity(long activityLocalId) {
        // Both subscription and delivery happen on the io scheduler, so a caller that needs
        // another thread must switch to it itself.
        return activityRepository.findByLocalId(activityLocalId).flatMap(new ActivityInfoMapper())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * Fetches all the information from all three streams (activity, activity definition, and instructions)
     * @param activityLocalId the local db id of the activity
     */
    public final Single<ActivityInfo> loadActivityInfo(long activityLocalId, long definitionLocalId) {
        // NonNullActivityMapper turns a null activity into an error, so the zip below never
        // receives one.
        Single<Activity2> activity = activityRepository.findByLocalId(activityLocalId).flatMap(NonNullActivityMapper.INSTANCE);
        // zip emits only once all three Singles succeed, and an error in any of them fails the
        // result.
        return Single.zip(
                activity,
                activityDefinitionRepository.findByLocalId(definitionLocalId),
                activityInstructionRepository.findByDefinitionLocalId(definitionLocalId),
                new ActivityInfoZipper()
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public final class ActivityInfoMapper implements Func1<Activity2, Single<ActivityInfo>> {

        @Override
        public Single<ActivityInfo> call(Activity2 activity) {
            Single<ActivityInfo> activityObservable;
            if (activity == null) {
                // A Single of null lets a missing activity reach the subscriber as a null
                // ActivityInfo instead of an error.
                activityObservable = Single.just(null);
            } else {
                long definitionLocalId = activity.definitionLocalId;
                activityObservable = Single.zip(
                        Single.just(activity),
                        activityDefinitionRepository.findByLocalId(definitionLocalId),
                        activityInstructionRepository.findByDefinitionLocalId(definitionLocalId),
                        new ActivityInfoZipper()
                );
            }

            return activityObservable;
        }
    }

    public final class ActivityInfoZipper implements Func3<Activity2, ActivityDefinition, List, ActivityInfo> {

        @Override
        public ActivityInfo call(Activity2 activity, ActivityDefinition activityDefinition, List instructions) {
            // Writes the instructions into the definition object in place, so that shared
            // definition carries them after this call.
            activityDefinition.instructions = instructions;
            return new ActivityInfo(activity, activityDefinition);
        }
    }
}
