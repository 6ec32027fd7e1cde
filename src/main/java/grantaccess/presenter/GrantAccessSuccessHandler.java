/*
 * Success callback that hides the loader and passes the result's accessUntil to
 * GrantAccessPresenter.handleAccess, which shows granted or denied. It does not change whether
 * content is visible.
 */
package grantaccess.presenter;

import grantaccess.data.GrantAccessMapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GrantAccessSuccessHandler extends Lambda<Unit> implements Function1<GrantAccessMapper.GrantAccessResult, Unit> {
    public final GrantAccessPresenter presenter;

    public GrantAccessSuccessHandler(GrantAccessPresenter grantAccessPresenter) {
        super(1);
        this.presenter = grantAccessPresenter;
    }

    @Override
    public Unit invoke(GrantAccessMapper.GrantAccessResult grantAccessResult) {
        GrantAccessPresenter.getView(this.presenter).hideLoader();
        GrantAccessPresenter.handleAccess(this.presenter, grantAccessResult.accessUntil);
        return Unit.INSTANCE;
    }
}
