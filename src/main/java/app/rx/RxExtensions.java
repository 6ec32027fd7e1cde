// Subscribes a Kotlin function to a Single's value; failures are logged.
package app.rx;

import kotlin.jvm.functions.Function1;
import rx.Single;
import rx.Subscription;

public final class RxExtensions {

    private RxExtensions() {
    }

    /** The function gets the value; an error goes to the error log instead. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Subscription subscribeOnNext(Single single, final Function1 onNext) {
        return single.subscribe(value -> onNext.invoke(value), new ErrorLogger());
    }
}
