/*
 * Kotlin function object for a flat button tap. It forwards the tap through the holder to the
 * adapter's listener, and only null-checks the clicked view.
 */
package app.flatbutton;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FlatButtonClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final FlatButtonAdapter.FlatButtonViewHolder holder;

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        FlatButtonAdapter.Listener listener = holder.getAdapter().listener;

        // With no listener the tap does nothing, but Unit is still returned as the function's
        // result.
        if (listener != null) {
            listener.onButtonClicked();
        }

        return Unit.INSTANCE;
    }

    public FlatButtonClickHandler(FlatButtonAdapter.FlatButtonViewHolder holder) {
        super(1);
        this.holder = holder;
    }
}
