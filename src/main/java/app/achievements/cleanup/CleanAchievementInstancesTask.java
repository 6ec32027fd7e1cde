/*
 * A sync action that clears stored achievement instances. call wraps the incoming SingleSubscriber
 * in a ClearCacheAction tagged with the instance count type, then subscribes it to dbHelper
 * running a delete of the instance table.
 */
package app.achievements.cleanup;

import app.util.common.CommonHelpers;
import app.sync.ActivityCountType;
import app.sync.ClearCacheAction;
import app.android.common.core.domain.sync.action.BaseSyncAction;
import app.achievements.instances.db.AchievementInstanceDbHelper;
import app.achievements.instances.db.operations.DeleteAchievementInstancesOperation;
import rx.SingleSubscriber;

public class CleanAchievementInstancesTask extends BaseSyncAction {

    /**
     * Must be assigned before call runs, because call dereferences it.
     */
    public AchievementInstanceDbHelper dbHelper;

    @Override
    public void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        ClearCacheAction clearDatabase = new ClearCacheAction(subscriber, "clean achievement instances", ActivityCountType.ACHIEVEMENT_INSTANCE);

        CommonHelpers.subscribeWithDefault(dbHelper.execute(new DeleteAchievementInstancesOperation()), clearDatabase);
    }
}
