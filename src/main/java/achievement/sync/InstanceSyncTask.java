/*
 * Downloads achievement instances and stores them when subscribed to, following the same chain as
 * the definition task. The request result is parsed with the requester's instance request,
 * converted with its instance converter, written by InstanceMapping, and reported to the given
 * SingleSubscriber. Both injected fields must be set before call runs.
 */
package achievement.sync;

import javax.inject.Inject;

import app.achievements.instances.db.AchievementInstanceDbHelper;
import app.achievements.sync.instances.task.AchievementInstanceSyncTask;
import app.achievements.sync.instances.url.AchievementInstanceSyncUrl;
import app.api.mapping.ModelListMapper;
import app.network.parsing.ParseFunc;
import app.achievements.instances.db.operations.WriteAchievementInstanceOperation;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.sync.SyncErrorHandler;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

import java.util.List;

/**
 * Synchronizes achievement instances through the instance requester.
 * After the data has been requested and parsed, the instances are written to the database.
 */
public class InstanceSyncTask implements Single.OnSubscribe {

    @Inject
    public AchievementInstanceSyncTask instanceRequester;

    @Inject
    public AchievementInstanceDbHelper dataMapper;

    @Override
    public void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;

        // Success is counted under ACHIEVEMENT_INSTANCE, and errorHandler receives a failure from
        // any step of the chain.
        SyncAction syncAction =
                new SyncAction(subscriber, "achievement instances downloaded", ActivityCountType.ACHIEVEMENT_INSTANCE);

        SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

        AchievementInstanceSyncUrl url = new AchievementInstanceSyncUrl();
        instanceRequester.apiExecutor.execute(url)
                .map(new ParseFunc<>(instanceRequester.instanceRequest))
                .map(new ModelListMapper<>(instanceRequester.instanceConverter))
                .flatMap(new InstanceMapping())
                .subscribe(syncAction, errorHandler);
    }

    /**
     * Declared as an inner class so it can read the outer task's dataMapper; as the flatMap step,
     * its returned value becomes the next stage of the chain.
     */
    public class InstanceMapping implements Func1 {
        @Override
        public Object call(Object o) {
            List list = (List) o;

            // A missing data mapper throws a NullPointerException before any instance is written.
            if (dataMapper == null) {
                throw null;
            }

            List achievementInstances = list;

            return new WriteAchievementInstanceOperation(achievementInstances).execute();
        }
    }
}
