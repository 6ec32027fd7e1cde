/*
 * Builds a group item from the current row of a database cursor, reading the group id, name,
 * avatar and joined flag by column name.
 */
package app.groups.entity;

import android.database.Cursor;

import app.model.CursorMapper;
import app.util.CommonUtils;

public class GroupCursorMapper implements CursorMapper {

    @Override
    public Object fromCursor(Cursor cursor) {
        // getColumnIndexOrThrow throws when a named column is absent, so the query behind the
        // cursor must select all four columns.
        return new GroupItem(cursor.getInt(cursor.getColumnIndexOrThrow("group_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("name")),
                cursor.getString(cursor.getColumnIndexOrThrow("avatar")),
                CommonUtils.getCursorBoolean(cursor, "joined"));
    }
}
