package app.qrcode.scanner.save;

public final class FunctionCallAdapter implements x2.t.g {
    public final t1.v.b.l function;

    public FunctionCallAdapter(t1.v.b.l function) {
        this.function = function;
    }

    @Override // rx.functions.Func1
    public final Object call(Object p1) {
        return this.function.invoke(p1);
    }
}
