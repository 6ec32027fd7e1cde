/*
 * Kotlin two-argument function that returns true for any pair of inputs, shared through the single
 * INSTANCE.
 */
package app.bodycomposition.action;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BooleanCombiner extends Lambda<Boolean> implements Function2<Boolean, Boolean, Boolean> {
    public static final BooleanCombiner INSTANCE = new BooleanCombiner();

    public BooleanCombiner() {
        // The value 2 gives the Kotlin Lambda base the number of parameters that invoke takes.
        super(2);
    }

    // Both inputs are ignored; the combination always succeeds.
    @Override
    public Boolean invoke(Boolean first, Boolean second) {
        return Boolean.TRUE;
    }
}
