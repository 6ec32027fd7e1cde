/*
 * Adapts a Kotlin one-argument function to an RxJava Func1 so it can be passed to Rx operators.
 * Each call forwards the value and returns the function's result.
 */
package app.plan.equipment.data;

import kotlin.jvm.functions.Function1;
import rx.functions.Func1;

public final class FunctionAdapter implements Func1 {
    public final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object call(Object value) {
        return this.function.invoke(value);
    }
}
