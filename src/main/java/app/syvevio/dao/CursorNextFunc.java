package app.syvevio.dao;

import android.database.Cursor;

import t1.v.b.Function0;
import t1.v.c.Lambda;

/**
 * Advances the cursor each call and returns it, or null once past the last row, ending the
 * sequence.
 */
public final class CursorNextFunc extends Lambda implements Function0<Cursor> {
    public final Cursor cursor;

    public Cursor invoke() {
        return this.cursor.moveToNext() ? this.cursor : null;
    }

    public CursorNextFunc(Cursor cursor) {
        super(0);
        this.cursor = cursor;
    }
}
