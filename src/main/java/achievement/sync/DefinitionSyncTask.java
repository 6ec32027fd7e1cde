/*
 * Downloads achievement definitions and stores them when subscribed to. The request result is
 * parsed with the requester's definition request, converted with its definition converter, written
 * by DefinitionMapper, and the outcome is reported to the given SingleSubscriber. Both injected
 * fields must be set before call runs.
 */
package achievement.sync;

import javax.inject.Inject;

import app.achievements.definitions.db.AchievementDefinitionDbHelper;
import app.achievements.sync.definitions.task.AchievementDefinitionSyncTask;
import app.achievements.sync.definitions.url.AchievementDefinitionSyncUrl;
import app.api.mapping.ModelListMapper;
import app.network.parsing.ParseFunc;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.sync.SyncErrorHandler;
import kotlin.jvm.internal.Intrinsics;
import rx.Single;
import rx.SingleSubscriber;

public class DefinitionSyncTask implements Single.OnSubscribe {

    @Inject public AchievementDefinitionSyncTask definitionRequester;
    @Inject public AchievementDefinitionDbHelper dataMapper;

    @Override
    public void call(Object o) {
        Intrinsics.checkParameterIsNotNull((SingleSubscriber) o, "singleSubscriber");

        // Success is reported through SyncAction under the ACHIEVEMENT_DEFINITION count type; an
        // error from any step of the chain goes to a SyncErrorHandler on the same subscriber.
        SyncAction syncAction = new SyncAction((SingleSubscriber) o, "achievement definitions downloaded", ActivityCountType.ACHIEVEMENT_DEFINITION);

        if (definitionRequester != null) {
            AchievementDefinitionSyncUrl url = new AchievementDefinitionSyncUrl();
            definitionRequester.apiExecutor.execute(url)
                    .map(new ParseFunc<>(definitionRequester.definitionRequest))
                    .map(new ModelListMapper<>(definitionRequester.definitionConverter))
                    .flatMap(new DefinitionMapper<>(this))
                    .subscribe(syncAction, new SyncErrorHandler((SingleSubscriber) o));
        } else {
            // Without an injected requester no request is made; the thrown exception names the
            // missing property.
            Intrinsics.throwUninitializedPropertyAccessException("achievementDefinitionRequester");
            throw null;
        }
    }
}
