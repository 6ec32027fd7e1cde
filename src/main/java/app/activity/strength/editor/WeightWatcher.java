/*
 * Keeps a set row's weight input between 0 and 999.9 and reports the result. Each edit is parsed
 * as a float. A value outside that range is rewritten in the field to the nearer bound, formatted
 * by ViewUtils.formatWeight and set through setTextSafely with this row's weight watcher. The
 * clamped number is sent to onWeightChanged.
 */
package app.activity.strength.editor;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.extensions.ViewUtils;
import app.ui.ids.ViewIds;
import app.units.Weight;

import kotlin.jvm.internal.Intrinsics;

public final class WeightWatcher
implements TextWatcher {
    public final ActivityEditorStrengthSetView owner;

    public WeightWatcher(ActivityEditorStrengthSetView strengthSetView) {
        this.owner = strengthSetView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            try {
                // Empty text, a lone sign or dot, or other non-numeric text throws
                // NumberFormatException and is skipped without any report.
                float v = Float.parseFloat(editable.toString());
                // Example: typing 1200 rewrites the field to the formatted 999.9 and reports
                // 999.9; typing -5 rewrites it to the formatted 0 and reports 0.
                if (v > 999.9f) {
                    float newValue = 999.9f;
                    String newValueString = ViewUtils.formatWeight(newValue);
                    ActivityEditorStrengthSetView setView = this.owner;
                    AppCompatEditText weightInput = (AppCompatEditText) setView.findCachedView(ViewIds.weight_input);
                    Intrinsics.checkExpressionValueIsNotNull(weightInput, "weight_input");
                    ActivityEditorStrengthSetView.access$setTextSafely(setView, weightInput, newValueString,
                            this.owner.weightWatcher);
                    v = newValue;
                } else if (v < 0.0f) {
                    float newValue = 0.0f;
                    String newValueString = ViewUtils.formatWeight(newValue);
                    ActivityEditorStrengthSetView setView = this.owner;
                    AppCompatEditText weightInput = (AppCompatEditText) setView.findCachedView(ViewIds.weight_input);
                    Intrinsics.checkExpressionValueIsNotNull(weightInput, "weight_input");
                    ActivityEditorStrengthSetView.access$setTextSafely(setView, weightInput, newValueString,
                            this.owner.weightWatcher);
                    v = newValue;
                }
                ActivityEditorStrengthSetView.Listener setListener = this.owner.listener;
                if (setListener != null) {
                    // The new Weight reuses the unit of the row's current set weight, so only the
                    // number changes.
                    setListener.onWeightChanged(this.owner.setIndex, new Weight(v, this.owner.getSet().weight.getUnit()));
                }
            } catch (NumberFormatException e) {
                // Ignore input
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
}
