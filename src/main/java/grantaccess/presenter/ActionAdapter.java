/*
 * Wraps a Kotlin Function1 as an RxJava Action1, so the handler lambdas can be passed as subscribe
 * callbacks; call discards the result.
 */
package grantaccess.presenter;

import kotlin.jvm.functions.Function1;
import rx.functions.Action1;

public final class ActionAdapter implements Action1 {
    public final Function1 function;

    public ActionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(Object obj) {
        function.invoke(obj);
    }
}
