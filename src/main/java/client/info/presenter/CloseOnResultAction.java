/*
 * Ends the client info screen once a boolean result arrives, hiding the loading indicator before
 * finishing the view.
 */
package client.info.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CloseOnResultAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ClientInfoPresenter presenter;

    public CloseOnResultAction(ClientInfoPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Boolean result) {
        // The value is unboxed but ignored, so true and false both close the screen; a null result
        // throws a NullPointerException here.
        result.booleanValue();
        ClientInfoPresenter.getView(this.presenter).hideLoading();
        ClientInfoPresenter.getView(this.presenter).finish();
        return Unit.INSTANCE;
    }
}
