// The Google Fit import as the body of a coroutine the presenter's scope launches: reads the latest
// weight and height from Google Fit into the profile (retrieveGoogleFitData).
package app.welvovel.googlefit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RetrieveGoogleFitDataCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final SyveVioPresenter presenter;

    public RetrieveGoogleFitDataCoroutine(SyveVioPresenter presenter, Continuation<?> completion) {
        this.presenter = presenter;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return RetrieveGoogleFitDataCoroutineKt.retrieveGoogleFitData(presenter, continuation);
    }
}
