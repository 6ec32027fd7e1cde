/*
 * Builds the progress of each enabled habit for the week that contains a given day. It loads that
 * week's habits through HabitInteractor and keeps the enabled ones. For each habit list it gets,
 * it queries the week's activity rows for the current user, joined with their MivoLinTable
 * entries. It maps those rows to activities and passes them, with the day and the habits, to
 * HabitWeekMapper. The time taken is logged once the groups are ready. habitInteractor is checked
 * when the method is called; habitActivityRepository and its fields are checked only when a habit
 * list arrives.
 */
package app.habit;

import java.util.List;

import app.actinst.schema.ActInstTable;
import app.mivolin.schema.MivoLinTable;
import app.database.MapEntitiesFunction;
import app.model.sql.SqlQueryBuilder;
import app.habit.goal.data.HabitActivityMapper;
import app.habit.goal.data.HabitActivityRepository;
import app.habit.model.Habit;
import app.habit.model.HabitProgressGroup;
import app.units.Timestamp;
import app.util.common.CommonHelpers;
import user.profile.UserProfile;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.functions.Func1;

public final class HabitActivityLoader {
    public HabitInteractor habitInteractor;
    public HabitActivityRepository habitActivityRepository;

    public final Observable<List<HabitProgressGroup>> loadHabitActivities(Timestamp day) {
        Intrinsics.checkParameterIsNotNull(day, "day");
        // Taken when the pipeline is built, not when it is subscribed, so the logged duration also
        // counts any wait before subscription.
        Timestamp startTime = Timestamp.Companion.now();
        HabitInteractor habitInteractor = this.habitInteractor;
        if (habitInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("habitInteractor");
            throw null;
        }
        Observable<List<Habit>> otherObservable = habitInteractor.getHabitsForWeek(day).map(ActiveHabitFilter.instance);
        // The activity query is built and run again for every habit list emitted upstream, not
        // once per call.
        Observable<List<HabitProgressGroup>> observable = otherObservable.flatMap(
                new Func1<List<Habit>, Observable<List<HabitProgressGroup>>>() {
            @Override
            public Observable<List<HabitProgressGroup>> call(List<Habit> habits) {
                HabitActivityLoader loader = HabitActivityLoader.this;
                Intrinsics.checkExpressionValueIsNotNull(habits, "habits");
                HabitActivityRepository repository = loader.habitActivityRepository;
                if (repository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("habitActivityRepository");
                    throw null;
                }
                Intrinsics.checkParameterIsNotNull(day, "day");
                // The query window runs from the start to the end of the week that contains the
                // day, whichever weekday the day falls on.
                Timestamp weekStart = day.startOfWeek();
                Timestamp weekEnd = day.endOfWeek();
                StringBuilder builder = new StringBuilder();
                CommonHelpers.appendAll(builder, ActInstTable.TABLE_NAME, ".*, ", "DATE(");
                // START_TIME is in milliseconds, while SQLite's unixepoch modifier expects
                // seconds, hence the division by 1000. For example, 86,400,000 ms becomes 86,400
                // s. localtime makes the day column use local time, not UTC.
                String columns = builder.append(ActInstTable.START_TIME).append("/1000, 'unixepoch', 'localtime') AS day,")
                        .append(MivoLinTable.TABLE_NAME).append('.')
                        .append(MivoLinTable.NAME).append(", ")
                        .append(MivoLinTable.TABLE_NAME).append('.')
                        .append(MivoLinTable.CATEGORY).toString();
                SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
                queryBuilder.select(columns);
                queryBuilder.addClause("FROM", ActInstTable.TABLE_NAME);
                // A LEFT JOIN keeps activity rows that have no matching MivoLinTable row; their
                // name and category columns come back as null.
                queryBuilder.addTerm("LEFT JOIN", MivoLinTable.TABLE_NAME);
                String joinCondition = String.format("%s.%s = %s.%s", ActInstTable.TABLE_NAME,
                        ActInstTable.ACTIVITY_DEF_ID, MivoLinTable.TABLE_NAME, MivoLinTable.ID);
                Intrinsics.checkNotNullExpressionValue(joinCondition, "java.lang.String.format(format, *args)");
                queryBuilder.addTerm("ON", joinCondition);
                queryBuilder.addTerm("WHERE", ActInstTable.START_TIME);
                // Limits rows to activities whose start falls between the week bounds, compared as
                // epoch milliseconds.
                queryBuilder.atLeast(weekStart.toMillis());
                queryBuilder.addTerm("AND", ActInstTable.START_TIME);
                queryBuilder.atMost(weekEnd.toMillis());
                // Keeps only rows whose DELETED column equals 0.
                CommonHelpers.appendEquals(queryBuilder, "AND", ActInstTable.DELETED, 0);
                queryBuilder.addTerm("AND", ActInstTable.USER_ID);
                UserProfile userDetails = repository.userDetails;
                if (userDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                    throw null;
                }
                // Limits rows to the user id held by the repository's UserProfile; an unset
                // profile throws here, inside the stream.
                queryBuilder.equalTo(userDetails.getUserId());
                SqlQueryBuilder.Query query = queryBuilder.build();
                Intrinsics.checkExpressionValueIsNotNull(query, "query");
                Observable selectObservable = CommonHelpers.selectAsObservable(query).toObservable();
                HabitActivityMapper mapper = repository.mapper;
                if (mapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapper");
                    throw null;
                }
                Observable activitiesObservable = selectObservable.map(new MapEntitiesFunction<>(mapper));
                Intrinsics.checkExpressionValueIsNotNull(activitiesObservable, "SelectDatabaseOperation(\u2026EntitiesFunction(mapper))");
                // The habits handed on here are already filtered to enabled ones, so disabled
                // habits get no progress group.
                Observable resultObservable = activitiesObservable.map(new HabitWeekMapper<>(loader, day, habits));
                Intrinsics.checkExpressionValueIsNotNull(resultObservable, "habitActivityRepository.\u2026alue) }\n                }");
                return resultObservable;
            }
        }).map(new QueryDurationLogger<>(day, startTime));
        Intrinsics.checkExpressionValueIsNotNull(observable, "habitInteractor.getAllHa\u2026     it\n                }");
        return observable;
    }
}
