/*
 * Adapts a Kotlin Function1 to an Rx Func1 by passing each value straight to invoke and returning
 * its result unchanged.
 */
package app.qrcode.scanner.save;

public final class FunctionCallAdapter implements rx.functions.Func1 {
    public final kotlin.jvm.functions.Function1 function;

    public FunctionCallAdapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override // rx.functions.Func1
    public final Object call(Object value) {
        return this.function.invoke(value);
    }
}
