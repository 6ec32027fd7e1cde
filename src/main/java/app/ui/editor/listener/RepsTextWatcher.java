/*
 * Feeds each edit of the reps or seconds field to the presenter as a whole number; the before and
 * after callbacks only check their arguments.
 */
package app.ui.editor.listener;

import android.text.Editable;
import android.text.TextWatcher;

import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RepsTextWatcher implements TextWatcher {
    public final StrengthActivityEditorActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkParameterIsNotNull(editable, "editable");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
       Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");

        try {
            // Empty text, a non-number, or a value too large for int throws NumberFormatException
            // and is dropped, so the set keeps its last valid value; "-3" parses and then fails
            // the presenter's minimum check.
            int number = Integer.parseInt(charSequence.toString());
            this.activity.getPresenter().onRepsChanged(number);
        } catch (NumberFormatException e) {
            // Ignore
        }
    }

    public RepsTextWatcher(StrengthActivityEditorActivity activity) {
        this.activity = activity;
    }
}
