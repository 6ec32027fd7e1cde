/*
 * Error callback that hides the loader and then shows a connection error and a retry option on the
 * presenter's view. The Throwable is ignored, so every error is shown as a connection problem.
 */
package grantaccess.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GrantAccessErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final GrantAccessPresenter presenter;

    public GrantAccessErrorHandler(GrantAccessPresenter grantAccessPresenter) {
        super(1);
        this.presenter = grantAccessPresenter;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        GrantAccessPresenter.getView(this.presenter).hideLoader();
        GrantAccessPresenter.getView(this.presenter).showConnectionError();
        GrantAccessPresenter.getView(this.presenter).showRetry();
        return Unit.INSTANCE;
    }
}
