/*
 * Error callback that hides the loader and then shows the Throwable's message on the presenter's
 * view.
 */
package grantaccess.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GrantAccessFailureHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final GrantAccessPresenter presenter;

    public GrantAccessFailureHandler(GrantAccessPresenter grantAccessPresenter) {
        super(1);
        this.presenter = grantAccessPresenter;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        GrantAccessPresenter.getView(this.presenter).hideLoader();
        GrantAccessPresenter.View view = GrantAccessPresenter.getView(this.presenter);
        String message = throwable.getMessage();
        // getMessage() returns null for a Throwable built without a message. An empty string is
        // passed instead, so showErrorMessage always receives a non-null String.
        if (message == null) {
            message = "";
        }
        view.showErrorMessage(message);
        return Unit.INSTANCE;
    }
}
