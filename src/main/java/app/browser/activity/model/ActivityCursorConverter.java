/*
 * Maps the current row of a database cursor to an ActivityItem, reusing the inherited readers for
 * id, icon, name, thumbnail and lock state, but overriding the description to take the text of one
 * named column.
 */
package app.browser.activity.model;

import android.database.Cursor;

import activity.diary.day.view.list.ActivityListItemCursorMapper;
import app.mivolin.schema.MivoLinTable;
import app.model.CursorMapper;
import app.ui.ids.ResourceDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityCursorConverter extends ActivityListItemCursorMapper implements CursorMapper {
    @Override
    public Object fromCursor(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        return new ActivityItem(getId(cursor), getIcon(cursor), ResourceDrawable.ic_activity_default, getName(cursor), getDescription(cursor), getThumb(cursor), isLocked(cursor));
    }

    @Override
    public String getDescription(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        // A null companion makes throw null raise a NullPointerException.
        if (MivoLinTable.Companion == null) {
            throw null;
        }
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor's query did not
        // select this column.
        return cursor.getString(cursor.getColumnIndexOrThrow(MivoLinTable.muscPrimColumn));
    }
}
