/*
 * Rx mapping function whose call never returns: both defined branches throw an Exception with the
 * message "Unable to switch". sneakyThrow rethrows it unchecked, so call needs no throws clause.
 * NUMBER_SWITCH and LONG_SWITCH are shared instances for branches 0 and 1. Any other branch throws
 * NullPointerException, which sneakyThrow passes on unchanged.
 */
package unnamed;

import rx.functions.Func1;

public final class TypeSwitchFunction<T, R> implements Func1<T, R> {
    public static final TypeSwitchFunction NUMBER_SWITCH = new TypeSwitchFunction<>(0);
    public static final TypeSwitchFunction LONG_SWITCH = new TypeSwitchFunction<>(1);
    public final int branch;

    public TypeSwitchFunction(int branch) {
        this.branch = branch;
    }

    @Override
    public final R call(T t) {
        try {
            if (branch != 0) {
                if (branch != 1) {
                    throw null;
                }
                throw new Exception("Unable to switch");
            }
            throw new Exception("Unable to switch");
        } catch (Throwable throwable) {
            // Catching Throwable covers both the Exception and the NullPointerException, and
            // passes them on unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased at run time, so the original exception propagates unwrapped. The
        // RuntimeException return type only lets callers write throw.
        throw (E) thrown;
    }
}
