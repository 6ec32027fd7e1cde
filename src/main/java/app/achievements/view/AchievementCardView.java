/*
 * Display contract for an achievement card, which can show a title, one achievement status, a list
 * of statuses, or a placeholder.
 */
package app.achievements.view;

import app.achievements.instances.status.AchievementInstanceStatus;
import java.util.List;

public interface AchievementCardView {
    void setCardTitle(String title);

    void showAchievement(AchievementInstanceStatus achievementInstanceStatus);

    void showAchievements(List<? extends AchievementInstanceStatus> list);

    void showPlaceholder();
}
