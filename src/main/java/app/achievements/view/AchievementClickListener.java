/*
 * Turns a click on an achievement card item into an event by reading the item's bus and
 * achievement and publishing the achievement on the static relay in AchievementBus.
 */
package app.achievements.view;

import android.view.View;

import app.achievements.instances.status.AchievementInstanceStatus;
import app.achievements.bus.AchievementBus;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.view.AchievementCardItemView;

public final class AchievementClickListener implements View.OnClickListener {
    public final AchievementCardItemView itemView;

    public AchievementClickListener(AchievementCardItemView achievementCardItemView) {
        this.itemView = achievementCardItemView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AchievementBus bus = this.itemView.getBus();
        AchievementInstanceStatus achievement = this.itemView.getAchievement();
        // The item's bus is only checked for null, because the event goes to the static relay, and
        // every relay subscriber receives it whichever bus the item holds.
        if (bus == null) {
            throw null;
        }
        AchievementBus.achievementRelay.onNext(achievement);
    }
}
