/*
 * Turns a club query cursor into a display name: the first row's name column, or "-" when there is
 * no row or the name is empty.
 */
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
        // An empty cursor gives an empty name.
        String name;
        try {
            name = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(ClubTable.NAME)) : "";
        } finally {
            // Runs even when getColumnIndexOrThrow throws for a missing name column, so the cursor
            // is never left open.
            cursor.close();
        }
        return name.isEmpty() ? "-" : name;
    }
}
