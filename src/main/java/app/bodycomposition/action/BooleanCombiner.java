package app.bodycomposition.action;

import t1.v.b.p;
import t1.v.c.j;

/**
 * Joins two completion signals into one; the values do not matter, only that both arrived.
 */
public final class BooleanCombiner extends j implements p<Boolean, Boolean, Boolean> {
    public static final BooleanCombiner INSTANCE = new BooleanCombiner();

    public BooleanCombiner() {
        super(2);
    }

    // Both inputs are ignored; the combination always succeeds.
    @Override
    public Boolean invoke(Boolean first, Boolean second) {
        return Boolean.TRUE;
    }
}
