/*
 * When a sync finishes, launches an AchievementRefreshCoroutine for the stored presenter in that
 * presenter's own coroutine scope, with the default context and start mode, so each completed sync
 * starts one refresh.
 */
package app.achievements.bus.action;

import app.sync.SyncStateListener;

public final class AchievementRefreshAction extends SyncStateListener {
    public final AchievementPresenter presenter;

    public AchievementRefreshAction(AchievementPresenter achievementPresenter) {
        this.presenter = achievementPresenter;
    }

    @Override
    public void onSyncFinished() {
        AchievementPresenter achievementPresenter = this.presenter;
        kotlinx.coroutines.BuildersKt.launch(achievementPresenter.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AchievementRefreshCoroutine(achievementPresenter, null));
    }
}
