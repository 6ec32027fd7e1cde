/*
 * Click listener that runs the wrapped toggle option's clickAction.
 */
package app.toggle;

import android.view.View;

import velrato.android.common.structure.presentation.widget.toggle.BrandAwareToggleOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleOptionClickListener implements View.OnClickListener {
    public final BrandAwareToggleOption toggleOption;

    @Override
    public final void onClick(View view) {
        // Read at click time, so a clickAction set after construction takes effect. A null action
        // makes the click do nothing, and the Unit result is discarded.
        Function0<Unit> listener = this.toggleOption.clickAction;
        if (listener != null) {
            Unit result = (Unit) listener.invoke();
        }
    }

    public ToggleOptionClickListener(BrandAwareToggleOption brandAwareToggleOption) {
        this.toggleOption = brandAwareToggleOption;
    }
}
