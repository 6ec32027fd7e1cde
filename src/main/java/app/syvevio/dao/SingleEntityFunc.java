package app.syvevio.dao;

import java.util.List;

import app.syvevio.SyveVio;
import t1.r.CollectionsKt;
import t1.v.c.Intrinsics;
import x2.t.Func1;

/**
 * Same body as FirstEntityFunc; the element is taken via CollectionsKt.p after a null check.
 */
public final class SingleEntityFunc<T, R> implements Func1<T, R> {
    public static final SingleEntityFunc INSTANCE = new SingleEntityFunc<>();

    @Override
    public Object call(Object o) {
        List<SyveVio> it = (List<SyveVio>) o;
        Intrinsics.b(it, "it");
        return CollectionsKt.p(it);
    }

}
