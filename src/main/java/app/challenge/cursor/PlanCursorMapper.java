/*
 * Maps one row of a plan cursor into a WorkoutHistoryItem. It reads the row id, plan instance id,
 * start and end timestamps, name and thumbnail by column name. A null or empty name is replaced by
 * a localized string from resourceRetriever, so that field must be set before fromCursor meets
 * such a row.
 */
package app.challenge.cursor;

import android.database.Cursor;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.db.plan.PlanTable;
import app.history.data.WorkoutHistoryItem;
import app.model.CursorMapper;
import app.resources.ResourceProvider;
import app.units.Timestamp;
import app.util.common.CommonHelpers;

public final class PlanCursorMapper implements CursorMapper {
    public ResourceProvider resourceRetriever;

    public WorkoutHistoryItem fromCursor(Cursor cursor) {
        String title;
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the
        // cursor's projection must include _id, plan_inst_id and the plan name and thumbnail
        // columns.
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        long bribeRioId = cursor.getLong(cursor.getColumnIndexOrThrow("plan_inst_id"));
        Timestamp startDate = CommonHelpers.readRecordFromCursor(cursor, "start_date", Timestamp.Companion);
        Timestamp endDate = CommonHelpers.readRecordFromCursor(cursor, "end_date", Timestamp.Companion);
        String name = cursor.getString(cursor.getColumnIndexOrThrow(PlanTable.nameColumn));
        String thumbnail = cursor.getString(cursor.getColumnIndexOrThrow(PlanTable.thumbnailColumn));
        // Plans without a name fall back to the generic workout title
        if (name == null || name.length() == 0) {
            title = this.resourceRetriever.getString(R.string.workout);
        } else {
            title = name;
        }
        // The trailing arguments are constants, so every mapped item carries the same 0, 0, 0, 256
        // and null whatever the row holds.
        return new WorkoutHistoryItem(id, bribeRioId, startDate, endDate, title, thumbnail, 0, 0, 0, 256, null);
    }
}
