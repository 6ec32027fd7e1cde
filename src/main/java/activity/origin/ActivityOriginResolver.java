// Copies logged activities, by their local ids, to another day: the step that adds a day's activities to a plan day.
package activity.origin;

import java.util.List;
import java.util.concurrent.Callable;

import android.database.sqlite.SQLiteDatabase;

import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.ActivityRepository;
import app.activity.mapping.Activity2;
import app.settings.App;
import app.units.Timestamp;
import rx.Single;
import velrato.android.virtuagym.Virtuagym;

/**
 * Each copy is a new, not yet done activity at the same time of day on the target day, after the
 * activities already there, flagged for upload; a copy to a plan day stays in its plan.
 */
public final class ActivityOriginResolver {
    public final List<Long> activityIds;
    public final Timestamp day;

    public ActivityOriginResolver(List<Long> activityIds, Timestamp day) {
        this.activityIds = activityIds;
        this.day = day;
    }

    /** Copies the activities to the day, keeping their plan; emits how many were copied. */
    public Single<Integer> resolve() {
        return copyToDay(activityIds, day, true);
    }

    /**
     * Copies the stored activities with these local ids to the day; without keepPlan a copy is a
     * single activity of that day. Emits how many were copied.
     */
    public static Single<Integer> copyToDay(final List<Long> localIds, final Timestamp day, final boolean keepPlan) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                SQLiteDatabase database = Virtuagym.db.getWritableDatabase();
                ActivityRepository repository = new ActivityRepository();
                repository.database = database;
                ActivityDataMapper dataMapper = new ActivityDataMapper();
                dataMapper.database = database;
                int order = repository.getNextOrder(App.settings.getUserId(), day).toBlocking().value();
                int copied = 0;
                for (Long localId : localIds) {
                    Activity2 copy = repository.findByLocalId(localId).toBlocking().value();
                    if (copy == null) {
                        continue;
                    }
                    copy.id = null;
                    copy.remoteId = null;
                    copy.synced = false;
                    copy.done = false;
                    copy.timestamp = sameTimeOn(copy.timestamp, day);
                    copy.order = order++;
                    if (!keepPlan) {
                        copy.planInstLocalId = null;
                        copy.planInstId = null;
                        copy.planDefinitionLocalId = null;
                        copy.planId = null;
                        copy.dayId = null;
                        copy.eventId = null;
                    }
                    copy.updateDerived();
                    if (dataMapper.insert(copy).toBlocking().value() != -1) {
                        copied++;
                    }
                }
                return copied;
            }
        });
    }

    /** The same time of day as the time given, on the day given. */
    public static Timestamp sameTimeOn(Timestamp time, Timestamp day) {
        long timeOfDay = time == null ? 0L : time.toMillis() - time.startOfDay().toMillis();
        return Timestamp.fromMillis(day.startOfDay().toMillis() + timeOfDay);
    }
}
