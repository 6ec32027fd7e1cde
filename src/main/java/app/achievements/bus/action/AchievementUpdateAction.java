/*
 * Handles each achievement status passed to it as an Rx Action1: if the status reports new
 * achievements, it launches an update coroutine in the presenter's scope, then it passes the same
 * status to the presenter's card view.
 */
package app.achievements.bus.action;

import app.achievements.instances.status.AchievementInstanceStatus;
import app.achievements.view.AchievementCardView;
import kotlin.jvm.internal.Intrinsics;

public final class AchievementUpdateAction<T> implements rx.functions.Action1 {
    public final AchievementPresenter presenter;

    public AchievementUpdateAction(AchievementPresenter achievementPresenter) {
        this.presenter = achievementPresenter;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // Any other item type fails this cast with ClassCastException, and a null item fails the
        // not-null check below under the name "item".
        AchievementInstanceStatus achievementInstanceStatus = (AchievementInstanceStatus) obj;
        AchievementPresenter achievementPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(achievementInstanceStatus, "item");
        if (achievementPresenter == null) {
            throw null;
        }
        // The coroutine runs asynchronously, so the view update below does not wait for it to
        // finish.
        if (achievementInstanceStatus.hasNewAchievements()) {
            kotlinx.coroutines.BuildersKt.launch(achievementPresenter.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AchievementUpdateCoroutine(achievementPresenter, achievementInstanceStatus, null));
        }
        // The view is a late-set property, so if it was never assigned this throws instead of
        // skipping the display.
        AchievementCardView achievementCardView = achievementPresenter.view;
        if (achievementCardView != null) {
            achievementCardView.showAchievement(achievementInstanceStatus);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
