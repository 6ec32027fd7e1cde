/*
 * Loads the active client's logged activities from the actinst table and shapes them for the diary
 * timeline. loadDayInfos queries one day range, groups the rows by day and then by plan instance,
 * and turns each group into one DiaryDayInfo. Plan groups carry the stored plan's name and their
 * activity titles; the group outside any plan carries its count, thumbnails, first title and the
 * steps of each external origin. loadDaysOfPlanInstances maps each plan id to the days it was
 * done. database and userDetails must be set before either load runs, since every query reads
 * them.
 */
package app.diary.timeline;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import app.actinst.schema.ActInstTable;
import app.actinst.schema.ActivityRepository;
import app.activity.definition.ActivityDefinition;
import app.activity.mapping.Activity2;
import app.activity.mapping.ExternalOrigin;
import app.db.plan.PlanTable;
import app.mivolin.schema.ActivityDefinitionRepository;
import app.model.sql.SqlQueryBuilder;
import app.units.Timestamp;
import rx.Single;
import user.profile.UserProfile;

/**
 * The diary's view of the user's logged activities (the actinst table): per day, one info for each
 * plan instance done that day and one for the activities outside any plan, with the steps each
 * external origin recorded; and for each plan, the days on which it was done.
 */
public final class DiaryActivityItemRepository {
    public SQLiteDatabase database;
    public UserProfile userDetails;
    public ActivityDefinitionRepository activityDefinitionRepository = new ActivityDefinitionRepository();

    /** The column under the activities table's name, for queries that join other tables. */
    public final String qualify(String column) {
        return ActInstTable.tableName + "." + column;
    }

    /**
     * A new repository on each call, so it uses whatever database the field holds at that moment.
     */
    private ActivityRepository activities() {
        ActivityRepository repository = new ActivityRepository();
        repository.database = database;
        return repository;
    }

    /** The active client's activities that are not deleted, between the two times, in day order. */
    private SqlQueryBuilder.Query activitiesBetween(Timestamp start, Timestamp end) {
        SqlQueryBuilder builder = new SqlQueryBuilder().selectAll();
        builder.clause("FROM", ActInstTable.tableName);
        builder.condition("WHERE", ActInstTable.userIdColumn);
        builder.isEqualTo(userDetails.getActiveClientId());
        builder.condition("AND", ActInstTable.deletedColumn);
        builder.isEqualTo(0);
        builder.condition("AND", ActInstTable.timestampColumn);
        // The bounds widen to whole days, so a start time in mid-afternoon still includes that
        // day's morning activities.
        builder.atLeast(start.startOfDay().toStoredValue());
        builder.condition("AND", ActInstTable.timestampColumn);
        builder.atMost(end.endOfDay().toStoredValue());
        // This order decides the order of the returned infos: the LinkedHashMaps in toDayInfos
        // keep days ascending and, within a day, plan instances in the order they first appear.
        builder.clause("ORDER BY", ActInstTable.timestampColumn + ", " + ActInstTable.ordColumn);
        return builder.build();
    }

    public final Single<List<DiaryDayInfo>> loadDayInfos(final Timestamp start, final Timestamp end) {
        return activities().query(activitiesBetween(start, end)).map(this::toDayInfos);
    }

    /**
     * Blocks on the definitions lookup, then builds one info per day and group; a day with no
     * activities gets no info.
     */
    private List<DiaryDayInfo> toDayInfos(List<Activity2> activities) {
        List<Long> definitionIds = new ArrayList<>();
        for (Activity2 activity : activities) {
            definitionIds.add(activity.actDefId);
        }
        Map<Long, ActivityDefinition> definitions = new HashMap<>();
        for (ActivityDefinition definition : activityDefinitionRepository.getActivityDefinitions(definitionIds).toBlocking().value()) {
            definitions.put(definition.id, definition);
        }
        // day -> (plan instance id, 0 for the activities outside a plan) -> activities
        Map<Long, Map<Long, List<Activity2>>> days = new LinkedHashMap<>();
        for (Activity2 activity : activities) {
            long day = activity.timestamp.toDay().toMillis();
            // Group key: the server plan-instance id if positive, else the local one, else 0 for
            // activities outside a plan. For example, planInstId null and planInstLocalId 7 gives
            // 7, and both null gives 0.
            long planInstance = activity.planInstId != null && activity.planInstId > 0 ? activity.planInstId
                    : (activity.planInstLocalId != null && activity.planInstLocalId > 0 ? activity.planInstLocalId : 0L);
            Map<Long, List<Activity2>> groups = days.get(day);
            if (groups == null) {
                groups = new LinkedHashMap<>();
                days.put(day, groups);
            }
            List<Activity2> group = groups.get(planInstance);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(planInstance, group);
            }
            group.add(activity);
        }
        List<DiaryDayInfo> infos = new ArrayList<>();
        for (Map.Entry<Long, Map<Long, List<Activity2>>> day : days.entrySet()) {
            Timestamp timestamp = Timestamp.fromMillis(day.getKey());
            for (Map.Entry<Long, List<Activity2>> group : day.getValue().entrySet()) {
                List<String> names = new ArrayList<>();
                List<String> thumbnails = new ArrayList<>();
                long[] steps = new long[4];
                int single = 0;
                long planId = 0;
                for (Activity2 activity : group.getValue()) {
                    // Externally recorded activities only add their steps and never count as
                    // single activities. Two Google Fit rows of 3000 and 1500 steps give steps[2]
                    // = 4500, while a row with null steps or an origin outside the four adds
                    // nothing.
                    if (activity.externalOrigin != null) {
                        int origin = originIndex(activity.externalOrigin);
                        if (origin >= 0 && activity.steps != null) {
                            steps[origin] += activity.steps;
                        }
                        continue;
                    }
                    // A definition that was not found still adds an entry, so names and thumbnails
                    // stay aligned with the activities, with null in both.
                    ActivityDefinition definition = definitions.get(activity.actDefId);
                    names.add(definition != null ? definition.title : null);
                    thumbnails.add(definition != null ? definition.thumbnail : null);
                    // The group's plan id ends up as the last positive plan id seen among its
                    // activities.
                    if (activity.planId != null && activity.planId > 0) {
                        planId = activity.planId;
                    }
                    single++;
                }
                long planInstance = group.getKey();
                // A plan group's info has a single-activity count of 0 and all four step totals 0,
                // whatever was summed above.
                if (planInstance > 0) {
                    String planName = planName(planId);
                    // the label is the plan's name, which the timeline shows as the plan day's title
                    infos.add(new DiaryDayInfo(timestamp, String.valueOf(planInstance), planId, planInstance, planName,
                            null, null, names, null, 0, new ArrayList<>(), null, 0, 0, 0, 0));
                } else {
                    // When every activity in the group came from an external origin, the count is
                    // 0 and the first name is null, and only the step totals carry data.
                    infos.add(new DiaryDayInfo(timestamp, null, 0, 0, null, null, null, new ArrayList<>(), null,
                            single, thumbnails, names.isEmpty() ? null : names.get(0),
                            steps[0], steps[1], steps[2], steps[3]));
                }
            }
        }
        return infos;
    }

    /**
     * The slot order matches the four step arguments of DiaryDayInfo; any other origin gives -1
     * and is skipped.
     */
    private static int originIndex(ExternalOrigin origin) {
        if (origin == ExternalOrigin.NEO_HEALTH_GO) {
            return 0;
        } else if (origin == ExternalOrigin.NEO_HEALTH_ONE) {
            return 1;
        } else if (origin == ExternalOrigin.GOOGLE_FIT) {
            return 2;
        } else if (origin == ExternalOrigin.APPLE_HEALTH) {
            return 3;
        }
        return -1;
    }

    /** The stored plan's name, or null when the plan is not stored. */
    private String planName(long planId) {
        // Plan groups without a positive plan id get a null name without running a query.
        if (planId <= 0) {
            return null;
        }
        Cursor cursor = database.rawQuery("SELECT " + PlanTable.nameColumn + " FROM " + PlanTable.tableName
                + " WHERE " + PlanTable.planIdColumn + " = ?", new String[]{String.valueOf(planId)});
        try {
            // Only the first matching row is read; the cursor is closed even when reading fails.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** For each plan the active client did, the days (start-of-day millis) on which it was done, in order. */
    public final Single<Map<Long, Set<Long>>> loadDaysOfPlanInstances() {
        // The query runs when the Single is subscribed, on the subscribing thread.
        return Single.fromCallable(new Callable<Map<Long, Set<Long>>>() {
            @Override
            public Map<Long, Set<Long>> call() {
                Map<Long, Set<Long>> days = new HashMap<>();
                // Rows are keyed by plan id, not plan-instance id, so all instances of one plan
                // share a single set of days.
                Cursor cursor = database.rawQuery("SELECT " + ActInstTable.planIdColumn + ", " + ActInstTable.timestampColumn
                        + " FROM " + ActInstTable.tableName + " WHERE " + ActInstTable.userIdColumn + " = ? AND "
                        + ActInstTable.deletedColumn + " = 0 AND " + ActInstTable.planIdColumn + " > 0",
                        new String[]{String.valueOf(userDetails.getActiveClientId())});
                try {
                    while (cursor.moveToNext()) {
                        long planId = cursor.getLong(0);
                        Set<Long> planDays = days.get(planId);
                        if (planDays == null) {
                            planDays = new TreeSet<>();
                            days.put(planId, planDays);
                        }
                        // Each timestamp is cut to its day's start, so several activities on one
                        // day count once, and the TreeSet keeps the days ascending. Rows at 09:00
                        // and 18:00 on the same day add one entry.
                        planDays.add(Timestamp.fromMillis(cursor.getLong(1)).toDay().toMillis());
                    }
                } finally {
                    cursor.close();
                }
                return days;
            }
        });
    }
}
