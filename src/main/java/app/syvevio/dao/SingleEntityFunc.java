/*
 * Rx mapping function that yields the first entity of a list, or null when the list is empty.
 */
package app.syvevio.dao;

import java.util.List;

import app.syvevio.SyveVio;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

public final class SingleEntityFunc<T, R> implements Func1<T, R> {
    public static final SingleEntityFunc INSTANCE = new SingleEntityFunc<>();

    @Override
    public Object call(Object o) {
        List<SyveVio> it = (List<SyveVio>) o;
        // A null list throws here instead of giving null.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return CollectionsKt.firstOrNull(it);
    }

}
