/*
 * Kotlin-style one-argument function that reads the type column of a cursor's current row as a
 * string, shared through one static instance.
 */
package app.syvevio.dao;

import android.database.Cursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColumnStringFunc extends Lambda<String> implements Function1<Cursor, String> {
    public static final ColumnStringFunc INSTANCE = new ColumnStringFunc();

    public String invoke(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "it");
        // The column is looked up by name on each call, and the call throws if the cursor's result
        // set has no such column.
        return cursor.getString(cursor.getColumnIndexOrThrow(SyveVioTable.INSTANCE.getTYPE()));
    }

    public ColumnStringFunc() {
        super(1);
    }
}
