package app.club.storage;

import android.database.Cursor;

import rx.functions.Func1;

public class ClubNameSelector implements Func1
{
    public ClubNameSelector(ClubQuery clubQuery) {}

    @Override
    public Object call(Object cursorToSelectFrom)
    {
        Cursor cursor = (Cursor) cursorToSelectFrom;
        // The first row is assumed to exist; an empty cursor makes the column read fail.
        cursor.moveToFirst();
        String name = cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.NAME));
        // The cursor is closed here, so a cursor passed in cannot be reused afterwards.
        cursor.close();
        // An empty name is shown as "-".
        return name.isEmpty() ? "-" : name;
    }
}
