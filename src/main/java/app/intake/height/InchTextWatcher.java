/*
 * Recomputes the height fragment's total inches and centimeters when the watched text changes. It
 * treats the edited text as feet and adds the number in the inch_input field, caps the total,
 * derives centimeters through the length converter and calls fillImperialInput.
 */
package app.intake.height;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;
import app.res.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class InchTextWatcher implements TextWatcher {
    public final HeightFragment activity;

    public InchTextWatcher(HeightFragment heightFragment) {
        this.activity = heightFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        HeightFragment heightFragment = this.activity;
        if (!heightFragment.isUpdatingText && editable != null) {
            try {
                AppCompatEditText appCompatEditText = (AppCompatEditText) this.activity._$_findCachedViewById(ViewIds.inch_input);
                Intrinsics.checkExpressionValueIsNotNull(appCompatEditText, "inch_input");
                // If the inch_input field is empty or non-numeric, this parse throws and nothing
                // is updated.
                int inches = Integer.parseInt(appCompatEditText.getEditableText().toString());
                // The edited text is multiplied by 12, so edited text 5 and inch_input 11 give 5 ×
                // 12 + 11 = 71 inches.
                this.activity.heightInches = (Integer.parseInt(editable.toString()) * 12) + inches;
                // The total is capped at 95 inches; for example, edited text 8 and inch_input 3
                // give 99, which is stored as 95.
                if (this.activity.heightInches > 95) {
                    this.activity.heightInches = 95;
                }
                HeightFragment heightFragment2 = this.activity;
                // Centimeters come from the capped inches, and the int cast truncates the
                // converted value.
                heightFragment2.heightCm = (int) heightFragment2.getLengthConverter().inchesToCm(this.activity.heightInches);
                // This is reached only when both parses succeed; a NumberFormatException skips it
                // and leaves the stored heights unchanged.
                this.activity.fillImperialInput();
            } catch (NumberFormatException ignored) {
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
