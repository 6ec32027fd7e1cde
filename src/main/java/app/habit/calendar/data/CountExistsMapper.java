/*
 * Reads the count column from a cursor's first row, closes the cursor, and emits true only when
 * that count is above zero.
 */
package app.habit.calendar.data;

import android.database.Cursor;

public final class CountExistsMapper<T, R> implements rx.functions.Func1<T, R> {
    public static final CountExistsMapper INSTANCE = new CountExistsMapper();

    @Override
    public Object call(Object obj) {
        Cursor cursor = (Cursor) obj;
        cursor.moveToFirst();
        boolean hasCount = cursor.getInt(cursor.getColumnIndexOrThrow("count")) > 0;
        cursor.close();
        return Boolean.valueOf(hasCount);
    }
}
