/*
 * Reads and writes the current user's habits. getHabitsForWeek returns exactly one habit per
 * HabitType for the week of a given day. That is the stored habit of the type if one was created
 * by the week's end, otherwise a freshly built default, which is not saved here. saveHabit marks a
 * habit dirty, stamps its modified time, writes it through a replace operation and emits the habit
 * itself. activateHabit enables a habit and then saves it. The habitFactory, habitRepository and
 * habitDataMapper fields must be set before the calls that use them.
 */
package app.habit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.database.MapEntitiesFunction;
import app.model.sql.SqlQueryBuilder;
import app.database.operation.ClubNameQuery;
import app.habit.calendar.data.HabitCountInteractor;
import app.habit.calendar.data.HabitLocalDataSource;
import app.habit.calendar.data.HabitMapper;
import app.habit.calendar.data.operation.HabitReplaceOperation;
import app.habit.model.Habit;
import app.habit.model.HabitType;
import app.ui.login.CollectionUtils;
import app.units.Timestamp;
import app.util.common.CommonHelpers;
import user.profile.UserProfile;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.functions.Func1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class HabitInteractor {
    public HabitFactory habitFactory;
    public HabitLocalDataSource habitRepository;
    public HabitCountInteractor habitDataMapper;

    public final Observable<Habit> activateHabit(Habit habit) {
        Intrinsics.checkParameterIsNotNull(habit, "habit");
        // The flag is set on the caller's object before the write starts, so the object stays
        // enabled even if the save fails.
        habit.enabled = true;
        return saveHabit(habit);
    }

    public final Observable<List<Habit>> getHabitsForWeek(Timestamp day) {
        Intrinsics.checkParameterIsNotNull(day, "day");
        HabitLocalDataSource habitRepository = this.habitRepository;
        if (habitRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("habitRepository");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(day, "day");
        // Only habits created up to the end of the week count, so a habit created later does not
        // show up for earlier weeks.
        Timestamp weekEnd = day.endOfWeek();
        SqlQueryBuilder builder = CommonHelpers.newQueryBuilder();
        builder.addClause("FROM", "habit");
        builder.addTerm("WHERE", "user_id");
        UserProfile userDetails = habitRepository.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        builder.equalTo(userDetails.getUserId());
        builder.addTerm("AND", "created");
        builder.atMost(weekEnd.toMillis());
        builder.addClause("GROUP BY", "type");
        builder.addClause("ORDER BY", "created DESC");
        SqlQueryBuilder.Query query = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");
        Observable selectObservable = new ClubNameQuery(query).execute().toObservable();
        HabitMapper mapper = habitRepository.mapper;
        if (mapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapper");
            throw null;
        }
        Observable mappedObservable = selectObservable.map(new MapEntitiesFunction<>(mapper));
        Intrinsics.checkExpressionValueIsNotNull(mappedObservable, "SelectDatabaseOperation(\u2026EntitiesFunction(mapper))");
        Observable result = mappedObservable.map(new Func1<List<Habit>, List<Habit>>() {
            @Override
            public List<Habit> call(List<Habit> habits) {
                Intrinsics.checkExpressionValueIsNotNull(habits, "habits");
                ArrayList<Pair<HabitType, Habit>> pairs =
                        new ArrayList<>(CollectionUtils.collectionSizeOrDefault(habits, 10));
                for (Habit habit : habits) {
                    HabitType type = habit.getType();
                    pairs.add(new Pair<>(type, habit));
                }
                // If two habits share a type, toMap keeps the one that comes later in the list.
                Map<HabitType, Habit> habitMap = MapsKt.toMap(pairs);
                HabitType[] values = HabitType.values();
                ArrayList arrayList = new ArrayList(values.length);
                // Walking every HabitType value ensures one entry per type. A type with no stored
                // habit gets the factory default, and a type the factory has no default for
                // throws.
                for (HabitType type : values) {
                    Habit existingHabit = habitMap.get(type);
                    // If no existing habit is found, create a default habit
                    if (existingHabit == null) {
                        HabitFactory habitFactory = HabitInteractor.this.habitFactory;
                        if (habitFactory == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("habitFactory");
                            throw null;
                        }
                        existingHabit = habitFactory.createDefaultHabit(type);
                    }
                    arrayList.add(existingHabit);
                }
                // Sorted by type ordinal, so the result follows the declaration order of HabitType
                // whatever order the query returned.
                return CollectionsKt.sortedWith(arrayList, new KeyComparator<>(HabitTypeKeySelector.INSTANCE));
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(result, "habitRepository.findForW\u2026der())\n\n                }");
        return result;
    }

    /** The habits of the period's week, one per type (see getHabitsForWeek). */
    public final Observable<List<Habit>> getAllHabits(velrato.android.common.structure.domain.time.TimePeriod period) {
        return getHabitsForWeek(period.getStart());
    }

    public final Observable<Habit> saveHabit(Habit habit) {
        // dirty and modified are set on the caller's object in place, before the write, so the
        // stored row carries them.
        habit.dirty = true;
        Timestamp now = Timestamp.Companion.now();
        Intrinsics.checkParameterIsNotNull(now, "<set-?>");
        habit.modified = now;
        if (habitDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("habitDataMapper");
            throw null;
        }
        List list = CollectionUtils.listOf(new Habit[]{habit});
        Intrinsics.checkParameterIsNotNull(list, "habits");
        // Each emission of the replace operation is mapped to the same habit object, so
        // subscribers get back the habit they passed in, with its updated fields.
        Observable result = new HabitReplaceOperation(list).execute().toObservable().map(new HabitConstantFunction<>(habit));
        Intrinsics.checkExpressionValueIsNotNull(result, "habitDataMapper.replace(\u2026tOf(habit)).map { habit }");
        return result;
    }
}
