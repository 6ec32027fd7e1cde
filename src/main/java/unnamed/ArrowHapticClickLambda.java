/*
 * Forwards a click to one of the rest-selection sheet's arrow buttons and adds haptic feedback.
 * Kind 0 targets the forward arrow and kind 1 the backward arrow. Each path looks the arrow up in
 * the sheet's view cache, enables haptic feedback on it, plays VIRTUAL_KEY feedback and then calls
 * callOnClick. The arrow's own click listener therefore does the real work, while the clicked view
 * is only null-checked.
 */
package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.View;

import app.res.ids.ViewIds;
import app.screen.RestSelectionBottomSheet;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArrowHapticClickLambda extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    /**
     * Must be a RestSelectionBottomSheet, because it is cast on every invoke.
     */
    public final Object target;

    public ArrowHapticClickLambda(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(View view) {
        int kind = this.kind;
        BrandAwareImageView brandAwareImageView;
        if (kind != 0) {
            if (kind == 1) {
                Intrinsics.checkParameterIsNotNull(view, "it");
                // The arrow is fetched from the sheet's cache by id, so the sheet's views must
                // already exist when the click arrives.
                brandAwareImageView = (BrandAwareImageView) ((RestSelectionBottomSheet) this.target)._$_findCachedViewById(ViewIds.arrow_backward);
                Intrinsics.checkExpressionValueIsNotNull(brandAwareImageView, "arrow_backward");
                // Enabling haptic feedback comes first because performHapticFeedback does nothing
                // on a view with haptic feedback disabled unless a flag forces it. The next two
                // lines then play the feedback and trigger the arrow's listener through
                // callOnClick.
                brandAwareImageView.setHapticFeedbackEnabled(true);
                ((BrandAwareImageView) ((RestSelectionBottomSheet) this.target)._$_findCachedViewById(ViewIds.arrow_backward)).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                ((BrandAwareImageView) ((RestSelectionBottomSheet) this.target)._$_findCachedViewById(ViewIds.arrow_backward)).callOnClick();
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 throws a NullPointerException.
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(view, "it");
        brandAwareImageView = (BrandAwareImageView) ((RestSelectionBottomSheet) this.target)._$_findCachedViewById(ViewIds.arrow_forward);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareImageView, "arrow_forward");
        brandAwareImageView.setHapticFeedbackEnabled(true);
        ((BrandAwareImageView) ((RestSelectionBottomSheet) this.target)._$_findCachedViewById(ViewIds.arrow_forward)).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        ((BrandAwareImageView) ((RestSelectionBottomSheet) this.target)._$_findCachedViewById(ViewIds.arrow_forward)).callOnClick();
        return Unit.INSTANCE;
    }
}
