/*
 * Turns a Cursor into the long value of its _id column in the first row, logging the cursor
 * contents first and always closing the cursor.
 */
package app.briberio.storage;

import android.database.Cursor;
import android.database.DatabaseUtils;

import app.util.CommonUtils;

import rx.functions.Func1;

public final class CursorIdMapper<T, R> implements Func1<T, R> {
    /**
     * Shared, raw-typed instance; the mapper holds no state, so one object serves every caller.
     */
    public static final CursorIdMapper INSTANCE = new CursorIdMapper();

    @Override
    public Object call(Object obj) {
        Cursor cursor = (Cursor) obj;

        CommonUtils.logDebug(DatabaseUtils.dumpCursorToString(cursor));
        try {
            // The result of moveToFirst is not checked, so the cursor must hold at least one row.
            cursor.moveToFirst();

            long itemId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            return itemId;
        } finally {
            cursor.close();
        }
    }
}
