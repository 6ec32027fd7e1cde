/*
 * Callback that receives an ApiResponse, hides the loader on the GrantAccessPresenter's view and
 * then shows the access-denied state. The response itself is never read.
 */
package grantaccess.presenter;

import app.api.response.ApiResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GrantAccessDeniedHandler extends Lambda<Unit> implements Function1<ApiResponse, Unit> {
    public final GrantAccessPresenter presenter;

    public GrantAccessDeniedHandler(GrantAccessPresenter grantAccessPresenter) {
        super(1);
        this.presenter = grantAccessPresenter;
    }

    @Override
    public Unit invoke(ApiResponse apiResponse) {
        // The view is fetched through the static accessor on each call, so it must be set on the
        // presenter before this runs.
        GrantAccessPresenter.getView(this.presenter).hideLoader();
        GrantAccessPresenter.getView(this.presenter).showAccessDenied();
        return Unit.INSTANCE;
    }
}
