package app.actinst.schema;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import app.activity.mapping.Activity2;
import app.activity.mapping.ActivityMapper;
import app.database.MapEntitiesFunction;
import app.mivolin.schema.MivoLinTable;
import app.model.sql.SqlQueryBuilder;
import app.settings.App;
import app.units.DistanceUnit;
import app.units.SpeedUnit;
import app.units.Timestamp;
import app.units.WeightUnit;
import rx.Single;

/**
 * Reads activities from the actinst table. Every query binds its values as selection arguments;
 * rows are turned into activities by the ActivityMapper.
 */
public final class ActivityRepository {
    public SQLiteDatabase database;
    public ActivityMapper activityMapper;

    /** Runs a built query and maps every row it returns. */
    public final Single<List<Activity2>> query(final SqlQueryBuilder.Query query) {
        return Single.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() {
                return database.rawQuery(query.getSql(), query.getArgs());
            }
        }).map(new MapEntitiesFunction<>(activityMapper())).map(new rx.functions.Func1<List<Activity2>, List<Activity2>>() {
            @Override
            public List<Activity2> call(List<Activity2> activities) {
                setDefinitionLocalIds(activities);
                return activities;
            }
        });
    }

    /** Gives each activity the local row id of its stored definition (found by the definition's server id). */
    private void setDefinitionLocalIds(List<Activity2> activities) {
        java.util.Map<Long, Long> found = new java.util.HashMap<>();
        for (Activity2 activity : activities) {
            Long localId = found.get(activity.actDefId);
            if (localId == null) {
                localId = 0L;
                Cursor cursor = database.rawQuery("SELECT _id FROM " + MivoLinTable.tableName + " WHERE "
                        + MivoLinTable.actDefIdColumn + " = ?", new String[]{String.valueOf(activity.actDefId)});
                try {
                    if (cursor.moveToFirst()) {
                        localId = cursor.getLong(0);
                    }
                } finally {
                    cursor.close();
                }
                found.put(activity.actDefId, localId);
            }
            activity.definitionLocalId = localId;
        }
    }

    /** The mapper set by the builder, or one in the units of the user's settings. */
    public final ActivityMapper activityMapper() {
        if (activityMapper == null) {
            activityMapper = mapperForSettings();
        }
        return activityMapper;
    }

    /** An activity mapper in the metric or imperial units the user's settings choose. */
    public static ActivityMapper mapperForSettings() {
        boolean metric = App.settings == null || App.settings.usesMetricSystem();
        ActivityMapper mapper = new ActivityMapper();
        mapper.velocityUnit = metric ? SpeedUnit.KPH : SpeedUnit.MPH;
        mapper.distanceUnit = metric ? DistanceUnit.KM : DistanceUnit.MILES;
        mapper.weightUnit = metric ? WeightUnit.KG : WeightUnit.LBS;
        return mapper;
    }

    /** The same as {@link #query}, for callers that load a list for display. */
    public final Single<List<Activity2>> loadActivities(SqlQueryBuilder.Query query) {
        return query(query);
    }

    /** The first activity the query returns, or null when it returns none. */
    public final Single<Activity2> querySingle(SqlQueryBuilder.Query query) {
        return query(query).map(new rx.functions.Func1<List<Activity2>, Activity2>() {
            @Override
            public Activity2 call(List<Activity2> activities) {
                return activities.isEmpty() ? null : activities.get(0);
            }
        });
    }

    /** The activity stored under this local id, or null. */
    public final Single<Activity2> findByLocalId(long localId) {
        SqlQueryBuilder builder = new SqlQueryBuilder().selectAll();
        builder.clause("FROM", ActInstTable.tableName);
        builder.condition("WHERE", ActInstTable.idColumn);
        builder.isEqualTo(localId);
        return querySingle(builder.build());
    }

    public final Single<Activity2> findById(Long localId) {
        return findByLocalId(localId);
    }

    /**
     * The not deleted activities of one activity definition on the day that holds the given time,
     * in their order.
     */
    public final Single<List<Activity2>> findForDefinition(long millis, Long activityDefinitionId) {
        Timestamp day = Timestamp.fromMillis(millis);
        SqlQueryBuilder builder = new SqlQueryBuilder().selectAll();
        builder.clause("FROM", ActInstTable.tableName);
        builder.condition("WHERE", ActInstTable.actDefIdColumn);
        builder.isEqualTo(activityDefinitionId);
        builder.condition("AND", ActInstTable.deletedColumn);
        builder.isEqualTo(0);
        builder.condition("AND", ActInstTable.timestampColumn);
        builder.atLeast(day.startOfDay().toStoredValue());
        builder.condition("AND", ActInstTable.timestampColumn);
        builder.atMost(day.endOfDay().toStoredValue());
        builder.clause("ORDER BY", ActInstTable.ordColumn);
        return query(builder.build());
    }

    /**
     * The order a new activity of this user on the day of the timestamp takes: one past the highest
     * order stored for that day, or 1 on a day without activities.
     */
    public final Single<Integer> getNextOrder(final int userId, final Timestamp timestamp) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                String sql = "SELECT MAX(" + ActInstTable.ordColumn + ") FROM " + ActInstTable.tableName
                        + " WHERE " + ActInstTable.userIdColumn + " = ? AND " + ActInstTable.deletedColumn
                        + " = 0 AND " + ActInstTable.timestampColumn + " >= ? AND "
                        + ActInstTable.timestampColumn + " <= ?";
                String[] args = {
                        String.valueOf(userId),
                        String.valueOf(timestamp.startOfDay().toStoredValue()),
                        String.valueOf(timestamp.endOfDay().toStoredValue())
                };
                Cursor cursor = database.rawQuery(sql, args);
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        return cursor.getInt(0) + 1;
                    }
                    return 1;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /** The same order for a user id held as a long (the active client's). */
    public final Single<Integer> getNextOrder(final long userId, final Timestamp timestamp) {
        return getNextOrder((int) userId, timestamp);
    }

    /** The next order for new activities of this user on that day (see {@link #getNextOrder}). */
    public final Single<Integer> findActivities(int userId, Timestamp timestamp) {
        return getNextOrder(userId, timestamp);
    }

    /** The same lookup for a user id held as a long (the active client's). */
    public final Single<Integer> findActivities(long userId, Timestamp timestamp) {
        return findActivities((int) userId, timestamp);
    }

    /** The not deleted activities of the day of the timestamp, in their order (the player's day). */
    public final Single<List<Activity2>> findForDay(Timestamp day) {
        SqlQueryBuilder builder = new SqlQueryBuilder().selectAll();
        builder.clause("FROM", ActInstTable.tableName);
        builder.condition("WHERE", ActInstTable.deletedColumn);
        builder.isEqualTo(0);
        builder.condition("AND", ActInstTable.timestampColumn);
        builder.atLeast(day.startOfDay().toStoredValue());
        builder.condition("AND", ActInstTable.timestampColumn);
        builder.atMost(day.endOfDay().toStoredValue());
        builder.clause("ORDER BY", ActInstTable.ordColumn);
        return query(builder.build());
    }
}
