/*
 * Rx mapping function that turns a query cursor into a read-only set of the distinct type values
 * of its rows, then closes the cursor.
 */
package app.syvevio.dao;

import android.database.Cursor;

import java.util.LinkedHashSet;
import java.util.Set;

import app.ui.login.CollectionUtils;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

public final class CursorToSetFunc<T, R> implements Func1<T, R> {
    public static final CursorToSetFunc INSTANCE = new CursorToSetFunc<>();

    @Override
    public Object call(Object o) {
        Cursor it = (Cursor) o;
        // Collects the type column of every row into a set
        Sequence sequence = SequencesKt.map(SequencesKt.generateSequence(new CursorNextFunc(it)), ColumnStringFunc.INSTANCE);
        Intrinsics.checkNotNullParameter(sequence, "$this$toSet");
        LinkedHashSet destination = new LinkedHashSet<>();
        // The lazy sequence is drained here and must finish before the close below, because each
        // step moves the cursor; the LinkedHashSet keeps first-seen order, so rows typed a, b, a
        // give {a, b}.
        SequencesKt.toCollection(sequence, destination);
        Set result = CollectionUtils.toReadOnlySet(destination);
        it.close();
        return result;
    }
}
