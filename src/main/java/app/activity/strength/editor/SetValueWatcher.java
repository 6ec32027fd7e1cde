/*
 * Keeps a set row's value input within the row's minimum and maximum and reports each accepted
 * value. After every edit the text is parsed as an int. A number out of range is replaced in the
 * field by the nearer bound, and that bound is sent to onSetValueChanged with the set index.
 */
package app.activity.strength.editor;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class SetValueWatcher
implements TextWatcher {
    public final ActivityEditorStrengthSetView owner;

    public SetValueWatcher(ActivityEditorStrengthSetView strengthSetView) {
        this.owner = strengthSetView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            try {
                // Empty text, a lone sign, non-integer text and numbers beyond int range throw
                // NumberFormatException and are ignored, so the listener hears nothing until the
                // text parses.
                int value = Integer.parseInt(editable.toString());
                int minValue = ActivityEditorStrengthSetView.access$getMinValue$p(this.owner);
                int maxValue = ActivityEditorStrengthSetView.access$getMaxValue$p(this.owner);
                // Example: with bounds 1..20, typing 25 rewrites the field to "20" and reports 20;
                // typing 0 rewrites it to "1" and reports 1.
                if (value > maxValue) {
                    ActivityEditorStrengthSetView setView = this.owner;
                    AppCompatEditText view = (AppCompatEditText) setView.findCachedView(ViewIds.set_value_input);
                    Intrinsics.checkExpressionValueIsNotNull(view, "set_value_input");
                    ActivityEditorStrengthSetView.access$setTextSafely(setView, view, String.valueOf(maxValue),
                            this.owner.setValueWatcher);
                    value = maxValue;
                } else if (value < minValue) {
                    ActivityEditorStrengthSetView setView = this.owner;
                    AppCompatEditText valueView = (AppCompatEditText) setView.findCachedView(ViewIds.set_value_input);
                    Intrinsics.checkExpressionValueIsNotNull(valueView, "set_value_input");
                    ActivityEditorStrengthSetView.access$setTextSafely(setView, valueView, String.valueOf(minValue),
                            this.owner.setValueWatcher);
                    value = minValue;
                }

                // In-range values are reported unchanged.
                ActivityEditorStrengthSetView.Listener setListener = this.owner.listener;
                if (setListener != null) {
                    setListener.onSetValueChanged(this.owner.setIndex, value);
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
