package app.groups.entity;

import android.database.Cursor;

import app.model.CursorMapper;
import app.util.CommonUtils;

public class GroupCursorMapper extends CursorMapper implements CursorMapper.ItemMapper {

    @Override
    public Object mapCursor(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // query must select group_id, name, avatar and joined.
        return new GroupItem(cursor.getInt(cursor.getColumnIndexOrThrow("group_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("name")),
                cursor.getString(cursor.getColumnIndexOrThrow("avatar")),
                CommonUtils.getCursorBoolean(cursor, "joined"));
    }
}
