/*
 * Turns typed centimeters into the height fragment's stored height. It parses the text, caps it,
 * derives inches through the fragment's length converter, then calls fillMetricInput.
 */
package app.intake.height;

import android.text.Editable;
import android.text.TextWatcher;

public final class CentimeterTextWatcher implements TextWatcher {
    public final HeightFragment activity;

    public CentimeterTextWatcher(HeightFragment heightFragment) {
        this.activity = heightFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        HeightFragment heightFragment = this.activity;
        // Nothing happens while the fragment's isUpdatingText flag is set, or when there is no
        // text.
        if (!heightFragment.isUpdatingText && editable != null) {
            try {
                // Empty or non-numeric text throws NumberFormatException, which is ignored, so
                // both stored heights keep their old values.
                heightFragment.heightCm = Integer.parseInt(editable.toString());
                // The value is capped at 250 cm; for example, typing 300 stores 250, and the
                // inches are derived from 250.
                if (this.activity.heightCm > 250) {
                    this.activity.heightCm = 250;
                }
                HeightFragment heightFragment2 = this.activity;
                // The int cast truncates the converted inches rather than rounding them.
                heightFragment2.heightInches = (int) heightFragment2.getLengthConverter().cmToInches(this.activity.heightCm);
                this.activity.fillMetricInput();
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
