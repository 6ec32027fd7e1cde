/*
 * A click callback that tells the activity's presenter the log-value button was clicked. It checks
 * the view only for null.
 */
package app.syvevio.detail.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewClickFunction extends Lambda<Unit> implements Function1<View, Unit> {
    public final ProgressDetailActivity fragment;

    public ViewClickFunction(ProgressDetailActivity progressDetailActivity) {
        super(1);
        this.fragment = progressDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        // A null view throws here, before the presenter is reached.
        Intrinsics.checkParameterIsNotNull(view, "it");
        // The presenter is fetched from the activity on every click.
        this.fragment.getPresenter().onLogValueButtonClicked();
        return Unit.INSTANCE;
    }
}
