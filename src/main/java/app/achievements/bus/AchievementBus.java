package app.achievements.bus;

import app.model.ObservableLoader;
import app.achievements.instances.status.AchievementInstanceStatus;

/**
 * Bus for interactions with achievement instances, such as the user clicking an achievement.
 */
public class AchievementBus extends ObservableLoader {
    /**
     * Shared by every bus instance, so all subscribers see each status pushed here.
     */
    public static final rx.subjects.PublishSubject<AchievementInstanceStatus> achievementRelay = rx.subjects.PublishSubject.create();
}
