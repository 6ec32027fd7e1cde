/*
 * Both branches report the owning ActivityEditorStrengthSetView's setIndex to its listener, when
 * one is set. Branch 0 also posts a FocusWeightInput runnable to the weight input, so the focus
 * move runs after this call returns. Any branch other than 0 or 1 throws NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.activity.strength.editor.FocusWeightInput;
import app.activity.strength.editor.ActivityEditorStrengthSetView;
import app.res.ids.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click callback for an ActivityEditorStrengthSetView: branch 0 reports focus and moves focus into the weight
 * field, branch 1 only reports focus.
 */
public final class WeightInputClickHandler extends Lambda implements Function1 {
    /**
     * Picks the behaviour in invoke: 0 or 1.
     */
    public final int branch;
    public final Object owner;

    public WeightInputClickHandler(int branch, Object owner) {
        // Arity 1 is passed to Lambda to match Function1's single-argument invoke.
        super(1);
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object view) {
        if (branch != 0) {
            if (branch != 1) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull((View) view, "it");
            ActivityEditorStrengthSetView setView = (ActivityEditorStrengthSetView) owner;
            ActivityEditorStrengthSetView.Listener listener = setView.listener;
            // A missing listener is skipped without error, so the click still returns Unit.
            if (listener != null) {
                listener.onWeightFocused(setView.setIndex);
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull((View) view, "it");
        ActivityEditorStrengthSetView setView2 = (ActivityEditorStrengthSetView) owner;
        ActivityEditorStrengthSetView.Listener listener2 = setView2.listener;
        // The listener is told first, before the focus move is queued below.
        if (listener2 != null) {
            listener2.onWeightFocused(setView2.setIndex);
        }
        ActivityEditorStrengthSetView setView3 = (ActivityEditorStrengthSetView) owner;
        ((AppCompatEditText) setView3.findCachedView(ViewIds.weight_input)).post(new FocusWeightInput(setView3));
        return Unit.INSTANCE;
    }
}
