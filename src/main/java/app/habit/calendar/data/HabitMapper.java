/*
 * Converts habits between database rows, ContentValues for writes, and JSON models. Preferred days
 * travel as a comma-separated string, which parseDays turns into a set of HabitDay values for both
 * the cursor path and the JSON path. Booleans are stored as 1 or 0, and timestamps go through the
 * shared record helpers, so fromCursor reads back what toContentValues writes under the same
 * column names.
 */
package app.habit.calendar.data;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.api.habit.jsonmodel.HabitJsonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import app.habit.model.Habit;
import app.habit.model.HabitType;
import app.habit.repository.HabitEntityMapper;
import app.model.CursorMapper;
import app.units.Timestamp;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HabitMapper implements CursorMapper, HabitEntityMapper {
    public final Set<Habit.HabitDay> parseDays(String preferredDays) {
        // Splits on commas without trimming, so a part with surrounding spaces matches no day.
        Iterable parts = kotlin.text.StringsKt.split(preferredDays, new String[]{","}, false, 0);
        Collection arrayList = new ArrayList();
        for (String part : (Iterable<String>) parts) {
            Habit.HabitDay habitDay = null;
            // Linear scan comparing each part to every HabitDay constant's value; a part with no
            // match is dropped rather than causing a failure.
            for (Habit.HabitDay candidate : Habit.HabitDay.values()) {
                if (Intrinsics.areEqual(part, candidate.getValue())) {
                    habitDay = candidate;
                    break;
                }
            }
            if (habitDay != null) {
                arrayList.add(habitDay);
            }
        }
        // Collapsing to a set removes duplicates, so a day listed twice appears once.
        return CollectionsKt.toSet(arrayList);
    }

    public ContentValues toContentValues(Habit habit) {
        Intrinsics.checkParameterIsNotNull(habit, "habit");
        ContentValues contentValues = new ContentValues();
        // The local id is not among the written columns; fromCursor reads it from _id.
        contentValues.put("remote_id", habit.remoteId);
        contentValues.put("user_id", Long.valueOf(habit.userId));
        contentValues.put("type", habit.typeValue);
        contentValues.put("enabled", Integer.valueOf(habit.enabled ? 1 : 0));
        contentValues.put("daily_goal", Float.valueOf(habit.dailyGoal));
        contentValues.put("preferred_days", habit.getPreferredDays());
        // Timestamps are written through putRecordId under their column names, matching the
        // readRecordFromCursor calls in fromCursor.
        CommonHelpers.putRecordId(habit.lastDayCompleted, contentValues, "last_day_completed");
        CommonHelpers.putRecordId(habit.lastWeekCompleted, contentValues, "last_week_completed");
        CommonHelpers.putRecordId(habit.created, contentValues, "created");
        CommonHelpers.putRecordId(habit.modified, contentValues, "modified");
        contentValues.put("dirty", Integer.valueOf(habit.dirty ? 1 : 0));
        return contentValues;
    }

    @Override
    public Habit fromCursor(Cursor cursor) {
        try {
            Intrinsics.checkParameterIsNotNull(cursor, "cursor");
            String preferredDays = cursor.getString(cursor.getColumnIndexOrThrow("preferred_days"));
            Intrinsics.checkExpressionValueIsNotNull(preferredDays, "getString(cursor, HabitTable.PREFERRED_DAYS)");
            Set<Habit.HabitDay> parseDays = parseDays(preferredDays);
            String typeValue = cursor.getString(cursor.getColumnIndexOrThrow("type"));
            HabitType.Companion companion = HabitType.Companion;
            Intrinsics.checkExpressionValueIsNotNull(typeValue, "typeTechnicalValue");
            // The type is only validated, and the Habit keeps the raw string; an unknown value
            // aborts the row with InvalidCursorException instead of building a habit.
            if (companion.fromTechnicalValue(typeValue) == null) {
                throw new InvalidCursorException(new Exception(CommonHelpers.concatStrings("Unsupported habit type : ", typeValue)));
            }
            return new Habit(Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id"))),
                    cursor.getString(cursor.getColumnIndexOrThrow("remote_id")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("user_id")), typeValue,
                    CommonUtils.getCursorBoolean(cursor, "enabled"), cursor.getFloat(cursor.getColumnIndexOrThrow("daily_goal")),
                    parseDays, CommonHelpers.readRecordFromCursor(cursor, "last_day_completed", Timestamp.Companion),
                    CommonHelpers.readRecordFromCursor(cursor, "last_week_completed", Timestamp.Companion),
                    CommonHelpers.readRecordFromCursor(cursor, "created", Timestamp.Companion),
                    CommonHelpers.readRecordFromCursor(cursor, "modified", Timestamp.Companion), CommonUtils.getCursorBoolean(cursor, "dirty"));
        } catch (Throwable throwable) {
            // Any failure, including the cursor exception above, is rethrown unchanged rather than
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public final List<Habit> fromJsonModels(List<HabitJsonModel> list) {
        ArrayList newEmptyListFromArg = CommonHelpers.newEmptyListFromArg(list, "jsonModels");
        int size = list.size();
        for (int index = 0; index < size; index++) {
            HabitJsonModel habitJsonModel = (HabitJsonModel) list.get(index);
            Intrinsics.checkParameterIsNotNull(habitJsonModel, "jsonModel");
            // JSON habits get no local id, both completion timestamps start at epoch millisecond
            // zero, and dirty starts false.
            newEmptyListFromArg.add(new Habit(null, habitJsonModel.remoteId, habitJsonModel.userId, habitJsonModel.type, habitJsonModel.enabled, habitJsonModel.dailyGoal, parseDays(habitJsonModel.preferredDays), Timestamp.Companion.fromMillis(0L), Timestamp.Companion.fromMillis(0L), Timestamp.Companion.fromMillis(habitJsonModel.created), Timestamp.Companion.fromMillis(habitJsonModel.modified), false));
        }
        return newEmptyListFromArg;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so the compiler accepts throwing any
        // Throwable from a method that declares none; the return type exists only so callers can
        // write throw.
        throw (T) thrown;
    }
}
