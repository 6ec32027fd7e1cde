package app.syvevio.dao;

import android.database.Cursor;

import t1.v.b.Function1;
import t1.v.c.Intrinsics;
import t1.v.c.Lambda;

/**
 * Reads the type column of the current row; getColumnIndexOrThrow throws if the column is absent.
 */
public final class ColumnStringFunc extends Lambda implements Function1<Cursor, String> {
    public static final ColumnStringFunc INSTANCE = new ColumnStringFunc();

    public String invoke(Object p1) {
        Cursor it = (Cursor)p1;
        Intrinsics.f(it, "it");
        return it.getString(it.getColumnIndexOrThrow(SyveVioTable.INSTANCE.getTYPE()));
    }

    public ColumnStringFunc() {
        super(1);
    }
}
