/*
 * Lets a Kotlin one-argument function act as an RxJava Action1 callback.
 */
package client.info.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class ActionAdapter implements Action1 {
    public final Function1 handler;

    public ActionAdapter(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final void call(Object p) {
        // The handler's result is discarded, but a null return throws IllegalStateException.
        Intrinsics.checkExpressionValueIsNotNull(this.handler.invoke(p), "invoke(...)");
    }
}
