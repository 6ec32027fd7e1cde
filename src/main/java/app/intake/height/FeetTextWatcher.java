/*
 * Recomputes the height fragment's total inches and centimeters when the watched text changes. It
 * combines the edited text with the number in the feet_input field, caps the total, derives
 * centimeters through the length converter and calls fillImperialInput.
 */
package app.intake.height;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;
import app.res.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class FeetTextWatcher implements TextWatcher {
    public final HeightFragment activity;

    public FeetTextWatcher(HeightFragment heightFragment) {
        this.activity = heightFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        HeightFragment heightFragment = this.activity;
        if (!heightFragment.isUpdatingText && editable != null) {
            try {
                AppCompatEditText appCompatEditText = (AppCompatEditText) this.activity._$_findCachedViewById(ViewIds.feet_input);
                Intrinsics.checkExpressionValueIsNotNull(appCompatEditText, "feet_input");
                // The feet_input number times 12 gives inches; if that field is empty or
                // non-numeric, the parse throws and nothing is updated.
                int feetInInches = Integer.parseInt(appCompatEditText.getEditableText().toString()) * 12;
                // The edited text counts as plain inches, so feet_input 5 and edited text 11 give
                // 5 × 12 + 11 = 71 inches.
                this.activity.heightInches = Integer.parseInt(editable.toString()) + feetInInches;
                // The total is capped at 95 inches; for example, feet_input 8 and edited text 3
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
