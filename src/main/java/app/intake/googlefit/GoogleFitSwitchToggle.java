/*
 * A one-argument Kotlin function used as a view handler that flips the fragment's Google Fit
 * switch. Changing the checked state through setChecked notifies any checked-change listener set
 * on that switch.
 */
package app.intake.googlefit;

import android.view.View;

import app.res.ids.ViewIds;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoogleFitSwitchToggle extends Lambda<Unit> implements Function1<View, Unit> {
    public final GoogleFitFragment activity;

    public GoogleFitSwitchToggle(GoogleFitFragment googleFitFragment) {
        super(1);
        this.activity = googleFitFragment;
    }

    @Override
    public Unit invoke(View view) {
        // The passed view is only null-checked and is never used; the switch is looked up on the
        // fragment instead.
        Intrinsics.checkParameterIsNotNull(view, "it");
        BrandAwareSwitch brandAwareSwitch = (BrandAwareSwitch) this.activity._$_findCachedViewById(ViewIds.google_fit_switch);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareSwitch, "google_fit_switch");
        BrandAwareSwitch brandAwareSwitch2 = (BrandAwareSwitch) this.activity._$_findCachedViewById(ViewIds.google_fit_switch);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareSwitch2, "google_fit_switch");
        // Both lookups use the same id, so the switch is set to the inverse of its own state:
        // checked becomes unchecked and back.
        brandAwareSwitch.setChecked(!brandAwareSwitch2.isChecked());
        return Unit.INSTANCE;
    }
}
