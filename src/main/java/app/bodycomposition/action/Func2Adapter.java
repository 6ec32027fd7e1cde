/*
 * Wraps a Kotlin Function2 as an RxJava Func2, passing both arguments through unchanged and
 * returning the function's result.
 */
package app.bodycomposition.action;

import kotlin.jvm.functions.Function2;
import rx.functions.Func2;

public final class Func2Adapter implements Func2 {
    public final Function2 function;

    public Func2Adapter(Function2 function) {
        this.function = function;
    }

    @Override // rx.functions.Func2
    public final Object call(Object first, Object second) {
        return this.function.invoke(first, second);
    }
}
