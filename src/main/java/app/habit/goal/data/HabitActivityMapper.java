// Maps a row of the habit week query to an activity entry.
package app.habit.goal.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.activity.definition.ActivityDefinition;
import app.activity.mapping.Activity2;
import app.activity.mapping.ActivityMapper;
import app.mivolin.schema.MivoLinTable;
import app.model.CursorMapper;
import app.diary.domain.model.activity.ActivityEntry;
import velrato.android.common.structure.data.db.InvalidCursorException;

/**
 * A logged activity (the act inst columns, read by the activity mapper) with its local day (the
 * query's "day"), its definition's type (the "activitytype" column the query joins) and intensity
 * (the definition's MET, read from the definitions table).
 */
public final class HabitActivityMapper implements CursorMapper<ActivityEntry> {

    public ActivityMapper activityMapper;
    public SQLiteDatabase database;

    @Override
    public ActivityEntry fromCursor(Cursor cursor) throws InvalidCursorException {
        Activity2 activity = activityMapper.fromCursor(cursor);
        String day = cursor.getString(cursor.getColumnIndexOrThrow("day"));
        int typeIndex = cursor.getColumnIndex(MivoLinTable.CATEGORY);
        ActivityDefinition.ActivityType type = typeIndex < 0 || cursor.isNull(typeIndex)
                ? ActivityDefinition.ActivityType.STRENGTH
                : ActivityDefinition.ActivityType.fromId(cursor.getInt(typeIndex));
        return new ActivityEntry(activity, day, type, intensityOf(activity.actDefId));
    }

    /** The MET of the activity's definition; 0 when the definition is not stored. */
    private double intensityOf(long actDefId) {
        try (Cursor definition = database.rawQuery("SELECT met FROM " + MivoLinTable.TABLE_NAME + " WHERE "
                + MivoLinTable.ID + " = ?", new String[]{String.valueOf(actDefId)})) {
            return definition.moveToFirst() ? definition.getDouble(0) : 0d;
        }
    }
}
