package app.bodycomposition.action;

import t1.v.b.p;
import x2.t.h;

/**
 * Lets a two-argument function be used where the reactive library expects its own form.
 */
public final class Func2Adapter implements h {
    public final p function;

    public Func2Adapter(p pVar) {
        this.function = pVar;
    }

    @Override // x2.t.h
    public final Object a(Object obj, Object obj2) {
        return this.function.invoke(obj, obj2);
    }
}
