/*
 * A sync action that clears stored achievement definitions. call takes a SingleSubscriber, wraps
 * it in a ClearCacheAction tagged with the definition count type, and subscribes that action to
 * dbHelper running a delete operation on the definition table.
 */
package app.achievements.cleanup;

import app.util.common.CommonHelpers;
import app.sync.ActivityCountType;
import app.sync.ClearCacheAction;
import app.android.common.core.domain.sync.action.BaseSyncAction;
import app.achievements.definitions.db.AchievementDefinitionDbHelper;
import app.achievements.definitions.db.operations.DeleteAchievementDefinitionsOperation;
import rx.SingleSubscriber;

public class CleanAchievementDefinitionsTask extends BaseSyncAction {
    
    /**
     * Must be assigned before call runs, because call dereferences it.
     */
    public AchievementDefinitionDbHelper dbHelper;

    @Override
    public void call(Object o) {
        // Throws ClassCastException if the argument is not a SingleSubscriber.
        SingleSubscriber subscriber = (SingleSubscriber) o;
        ClearCacheAction clearDatabase = new ClearCacheAction(subscriber, "clean achievement definitions", ActivityCountType.ACHIEVEMENT_DEFINITION);

        CommonHelpers.subscribeWithDefault(dbHelper.execute(new DeleteAchievementDefinitionsOperation()), clearDatabase);
    }
}
