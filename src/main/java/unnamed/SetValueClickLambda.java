/*
 * Tells the strength-set view's listener that this set's weight was focused, passing the set's
 * setIndex. Kind 0 also posts a FocusSetValueInput runnable onto the set-value input, while kind 1
 * only notifies. A missing listener is skipped silently rather than throwing, and any other kind
 * throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;

import app.activity.strength.editor.FocusSetValueInput;
import app.activity.strength.editor.ActivityEditorStrengthSetView;
import app.res.ids.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetValueClickLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public SetValueClickLambda(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // The argument must be a View; any other type fails this cast with
                // ClassCastException.
                Intrinsics.checkParameterIsNotNull((View) view, "it");
                ActivityEditorStrengthSetView strengthSetView2 = (ActivityEditorStrengthSetView) this.target;
                ActivityEditorStrengthSetView.Listener listener = strengthSetView2.listener;
                if (listener != null) {
                    // The index identifies which set row was focused, so the listener can tell
                    // rows apart.
                    listener.onWeightFocused(strengthSetView2.setIndex);
                }
                return Unit.INSTANCE;
            }
            throw null;
        }
        Intrinsics.checkParameterIsNotNull((View) view, "it");
        ActivityEditorStrengthSetView strengthSetView22 = (ActivityEditorStrengthSetView) this.target;
        ActivityEditorStrengthSetView.Listener listener2 = strengthSetView22.listener;
        if (listener2 != null) {
            listener2.onWeightFocused(strengthSetView22.setIndex);
        }
        // Posting onto the input view defers FocusSetValueInput to a later pass of the main
        // message queue, so it runs after this click handler has returned.
        ActivityEditorStrengthSetView strengthSetView23 = (ActivityEditorStrengthSetView) this.target;
        ((AppCompatEditText) strengthSetView23.findCachedView(ViewIds.set_value_input)).post(new FocusSetValueInput(strengthSetView23));
        return Unit.INSTANCE;
    }
}
