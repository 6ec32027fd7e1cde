// Removes activities from a diary day and from the later days of their plan, and finds those later plan days.
package velrato.android.virtuagym.structure.presentation.screen.diary.detail.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import activity.item.TrainingActivityItem;
import app.actinst.schema.ActInstTable;
import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.ActivityRepository;
import app.activity.mapping.Activity2;
import app.adapter.AdapterItem;
import app.model.sql.SqlQueryBuilder;
import app.units.Timestamp;
import rx.Observable;
import rx.Single;
import velrato.android.virtuagym.Virtuagym;

/**
 * A removed activity is marked deleted (and so deleted on the server by the next sync), together
 * with the activities of the same definition on the later days of the same plan that are not done
 * yet. Activities linked into a superset can't be removed this way.
 */
public final class ActivityDiaryDayFuturePlanDayRemoveInteractor {

    /** What one removal dropped: the removed activities and the list position of the removed row. */
    public static final class RemovalState {
        public final List<Activity2> items;
        public final int position;

        public RemovalState(List<Activity2> items, int position) {
            this.items = items;
            this.position = position;
        }
    }

    /** A selected activity is part of a superset, whose removal from plan days is not supported. */
    public static final class UnsupportedActionRemoveFutureSupersetsException extends RuntimeException {
        public UnsupportedActionRemoveFutureSupersetsException() {
            super("Supersets can't be removed from future plan days");
        }
    }

    public SQLiteDatabase database;

    private SQLiteDatabase database() {
        if (database == null) {
            database = Virtuagym.db.getWritableDatabase();
        }
        return database;
    }

    /**
     * Removes the selected rows of the shown list, the last row first so that each reported
     * position is still the row's position when the view drops it.
     */
    public Observable<RemovalState> remove(final List<TrainingActivityItem> selected, final List<AdapterItem> shown) {
        return Observable.defer(() -> {
            List<TrainingActivityItem> ordered = new ArrayList<>(selected);
            Collections.sort(ordered, Comparator.comparingInt((TrainingActivityItem item) -> shown.indexOf(item)).reversed());
            ActivityRepository repository = new ActivityRepository();
            repository.database = database();
            List<Activity2> stored = new ArrayList<>();
            for (TrainingActivityItem item : ordered) {
                Activity2 activity = repository.findByLocalId(item.activityId).toBlocking().value();
                if (activity != null && (activity.linkedToNextInOrder || linkedFromPrevious(repository, activity))) {
                    return Observable.error(new UnsupportedActionRemoveFutureSupersetsException());
                }
                stored.add(activity);
            }
            List<RemovalState> states = new ArrayList<>();
            ActivityDataMapper dataMapper = new ActivityDataMapper();
            dataMapper.database = database();
            for (int i = 0; i < ordered.size(); i++) {
                Activity2 activity = stored.get(i);
                if (activity == null) {
                    continue;
                }
                List<Activity2> removed = new ArrayList<>();
                removed.add(activity);
                removed.addAll(laterPlanActivities(repository, activity));
                for (Activity2 each : removed) {
                    dataMapper.markDeleted(each).toBlocking().value();
                }
                states.add(new RemovalState(removed, shown.indexOf(ordered.get(i))));
            }
            return Observable.from(states);
        });
    }

    /** The days after the given one on which the plan of these activities has activities. */
    public Single<List<Timestamp>> futurePlanDays(final List<Activity2> activities, final Timestamp day) {
        return Single.fromCallable(new Callable<List<Timestamp>>() {
            @Override
            public List<Timestamp> call() {
                List<Timestamp> days = new ArrayList<>();
                Activity2 planned = null;
                for (Activity2 activity : activities) {
                    if (activity.planInstId != null || activity.planInstLocalId != null) {
                        planned = activity;
                        break;
                    }
                }
                if (planned == null) {
                    return days;
                }
                String planColumn = planned.planInstId != null ? ActInstTable.planInstIdColumn : ActInstTable.planInstLocalIdColumn;
                long plan = planned.planInstId != null ? planned.planInstId : planned.planInstLocalId;
                String sql = "SELECT " + ActInstTable.timestampColumn + " FROM " + ActInstTable.tableName
                        + " WHERE " + planColumn + " = ? AND " + ActInstTable.deletedColumn + " = 0 AND "
                        + ActInstTable.timestampColumn + " > ? ORDER BY " + ActInstTable.timestampColumn;
                Cursor cursor = database().rawQuery(sql, new String[]{String.valueOf(plan),
                        String.valueOf(day.endOfDay().toStoredValue())});
                try {
                    while (cursor.moveToNext()) {
                        Timestamp planDay = Timestamp.Companion.fromStoredValue(cursor.getLong(0)).startOfDay();
                        if (days.isEmpty() || !days.get(days.size() - 1).isSameDay(planDay)) {
                            days.add(planDay);
                        }
                    }
                } finally {
                    cursor.close();
                }
                return days;
            }
        });
    }

    /** Whether the activity before this one on its day links into it (the end of a superset). */
    private boolean linkedFromPrevious(ActivityRepository repository, Activity2 activity) {
        if (activity.timestamp == null) {
            return false;
        }
        SqlQueryBuilder builder = new SqlQueryBuilder().selectAll();
        builder.clause("FROM", ActInstTable.tableName);
        builder.condition("WHERE", ActInstTable.userIdColumn);
        builder.isEqualTo(activity.userId);
        builder.condition("AND", ActInstTable.deletedColumn);
        builder.isEqualTo(0);
        builder.condition("AND", ActInstTable.timestampColumn);
        builder.atLeast(activity.timestamp.startOfDay().toStoredValue());
        builder.condition("AND", ActInstTable.timestampColumn);
        builder.atMost(activity.timestamp.endOfDay().toStoredValue());
        builder.condition("AND", ActInstTable.ordColumn);
        builder.isLessThan(activity.order);
        builder.clause("ORDER BY", ActInstTable.ordColumn + " DESC");
        Activity2 previous = repository.querySingle(builder.build()).toBlocking().value();
        return previous != null && previous.linkedToNextInOrder;
    }

    /** The not done activities of the same definition on the later days of the activity's plan. */
    private List<Activity2> laterPlanActivities(ActivityRepository repository, Activity2 activity) {
        if ((activity.planInstId == null && activity.planInstLocalId == null) || activity.timestamp == null) {
            return new ArrayList<>();
        }
        SqlQueryBuilder builder = new SqlQueryBuilder().selectAll();
        builder.clause("FROM", ActInstTable.tableName);
        builder.condition("WHERE", activity.planInstId != null ? ActInstTable.planInstIdColumn : ActInstTable.planInstLocalIdColumn);
        builder.isEqualTo(activity.planInstId != null ? activity.planInstId : activity.planInstLocalId);
        builder.condition("AND", ActInstTable.actDefIdColumn);
        builder.isEqualTo(activity.actDefId);
        builder.condition("AND", ActInstTable.deletedColumn);
        builder.isEqualTo(0);
        builder.condition("AND", ActInstTable.doneColumn);
        builder.isEqualTo(0);
        builder.condition("AND", ActInstTable.timestampColumn);
        builder.atLeast(activity.timestamp.endOfDay().toStoredValue() + 1);
        return repository.query(builder.build()).toBlocking().value();
    }
}
