package app.achievements.bus.action;

import app.achievements.instances.status.AchievementInstanceStatus;
import app.achievements.view.AchievementCardView;
import t1.v.c.i;

/**
 * Runs for each achievement status emitted to the presenter and refreshes the card for it.
 */
public final class AchievementUpdateAction<T> implements x2.t.b {
    public final AchievementPresenter presenter;

    public AchievementUpdateAction(AchievementPresenter achievementPresenter) {
        this.presenter = achievementPresenter;
    }

    @Override // x2.t.b
    public void call(Object obj) {
        AchievementInstanceStatus achievementInstanceStatus = (AchievementInstanceStatus) obj;
        AchievementPresenter achievementPresenter = this.presenter;
        // Throws if the emitted status is null.
        i.b(achievementInstanceStatus, "item");
        if (achievementPresenter == null) {
            throw null;
        }
        // Extra work is launched only when the status reports new achievements; the card is shown
        // either way.
        if (achievementInstanceStatus.hasNewAchievements()) {
            t1.a.a.a.v0.m.j1.a.y0(achievementPresenter.getScope(), null, null, new AchievementUpdateCoroutine(achievementPresenter, achievementInstanceStatus, null), 3, null);
        }
        // The view must be attached before statuses arrive, or this throws.
        AchievementCardView achievementCardView = achievementPresenter.view;
        if (achievementCardView != null) {
            achievementCardView.showAchievement(achievementInstanceStatus);
        } else {
            i.m("view");
            throw null;
        }
    }
}
