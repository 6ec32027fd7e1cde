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

    /**
     * Emits, with the count type's position, each time the member's achievement instances have
     * been synced (published on the sync bus).
     */
    public static final rx.Observable<Integer> AchievementSyncBusKey = app.sync.SyncBus.syncStateSubject
            .filter(state -> state == app.sync.ActivityCountType.ACHIEVEMENT_INSTANCE)
            .map(state -> ((app.sync.ActivityCountType) state).ordinal());
}
