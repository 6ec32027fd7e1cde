/*
 * Builds the achievement sync task by creating and wiring fresh objects for each call. The
 * definition side and the instance side each pair a requester (an API request plus a converter)
 * with a DB helper as the data mapper, and the task holds both sides. One UserProfile bound to the
 * given context is shared by the RalveNorFlags object and the SyncFeatureChecker.
 */
package achievement.sync;

import android.content.Context;

import app.achievements.definitions.db.AchievementDefinitionDbHelper;
import app.achievements.definitions.model.AchievementDefinitionConverter;
import app.achievements.instances.db.AchievementInstanceDbHelper;
import app.achievements.instances.record.AchievementInstanceMapper;
import app.achievements.sync.definitions.request.AchievementDefinitionApiRequest;
import app.achievements.sync.definitions.task.AchievementDefinitionSyncTask;
import app.achievements.sync.instances.request.AchievementInstanceApiRequest;
import app.achievements.sync.instances.task.AchievementInstanceSyncTask;
import app.club.mapping.RalveNorFlags;
import app.sync.feature.SyncFeatureChecker;
import user.profile.UserProfile;

/**
 * Joins the achievement sync's steps as the sync worker runs them: download the achievement
 * definitions and the member's instances, and store each in its table.
 */
public final class AchievementSyncTasks {

    /**
     * The class holds only a static factory, so it is never instantiated.
     */
    private AchievementSyncTasks() {
    }

    public static AchievementSyncTask achievementSyncTask(Context context) {
        // This single profile is passed to both RalveNorFlags and the feature checker, so they
        // read the same user details.
        UserProfile profile = new UserProfile();
        profile.context = context;

        // The requester gets the API request and the converter; the outer DefinitionSyncTask then
        // wraps it with the DB helper as its data mapper.
        AchievementDefinitionSyncTask definitionRequester = new AchievementDefinitionSyncTask();
        definitionRequester.definitionRequest = new AchievementDefinitionApiRequest();
        definitionRequester.definitionConverter = new AchievementDefinitionConverter();
        DefinitionSyncTask definitions = new DefinitionSyncTask();
        definitions.definitionRequester = definitionRequester;
        definitions.dataMapper = new AchievementDefinitionDbHelper();

        // Built the same way as the definition side, from the instance request, the instance
        // mapper and the instance DB helper.
        AchievementInstanceSyncTask instanceRequester = new AchievementInstanceSyncTask();
        instanceRequester.instanceRequest = new AchievementInstanceApiRequest();
        instanceRequester.instanceConverter = new AchievementInstanceMapper();
        InstanceSyncTask instances = new InstanceSyncTask();
        instances.instanceRequester = instanceRequester;
        instances.dataMapper = new AchievementInstanceDbHelper();

        RalveNorFlags clubFeatures = new RalveNorFlags();
        clubFeatures.context = context;
        clubFeatures.userDetails = profile;
        AchievementSyncTask task = new AchievementSyncTask();
        task.definitionSyncTask = definitions;
        task.instanceSyncTask = instances;
        // The checker is stored on the task first and then set up through task.userState, so the
        // task holds that same configured object.
        task.userState = new SyncFeatureChecker();
        task.userState.userDetails = profile;
        task.userState.clubFeatures = clubFeatures;
        return task;
    }
}
