/*
 * Feeds each edit of the weight field to the presenter as a float; the before and after callbacks
 * only check their arguments.
 */
package app.ui.editor.listener;

import android.text.Editable;
import android.text.TextWatcher;

import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorActivity;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WeightTextWatcher implements TextWatcher {
    public final StrengthActivityEditorActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
       Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");

        try {
            // accept a comma as decimal separator
            String string = StringsKt.replace(charSequence.toString(), ",", ".", false);
            // For example, "12,5" becomes "12.5" and 12.5 is sent; empty or non-numeric text
            // throws NumberFormatException and is dropped, leaving the set's weight as it was.
            // Float.parseFloat also accepts forms such as "1e3", which then fails the presenter's
            // 999.9 limit.
            float number = Float.parseFloat(string);
            this.activity.getPresenter().onWeightChanged(number);
        } catch (NumberFormatException e) {
            // Ignore
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkParameterIsNotNull(editable, "editable");
    }

    public WeightTextWatcher(StrengthActivityEditorActivity activity) {
        this.activity = activity;
    }
}
