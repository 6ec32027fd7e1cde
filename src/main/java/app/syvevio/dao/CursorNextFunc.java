/*
 * Zero-argument function that moves a cursor forward one row and returns it, or returns null past
 * the last row, which ends a generated sequence.
 */
package app.syvevio.dao;

import android.database.Cursor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CursorNextFunc extends Lambda<Cursor> implements Function0<Cursor> {
    public final Cursor cursor;

    public Cursor invoke() {
        return this.cursor.moveToNext() ? this.cursor : null;
    }

    public CursorNextFunc(Cursor cursor) {
        super(0);
        this.cursor = cursor;
    }
}
