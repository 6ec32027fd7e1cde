// The intake weight step's input: a typed number becomes the weight in the selected unit; a replace made by the step itself is left alone.
package app.intake.weight;

import android.text.Editable;
import android.text.TextWatcher;

public final class WeightTextWatcher implements TextWatcher {
    public final IntakeWeightFragment fragment;

    public WeightTextWatcher(IntakeWeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (fragment.getCurrentlyIsSettingText() || editable == null) {
            return;
        }
        try {
            fragment.setCurrentUnitWeight(Float.parseFloat(editable.toString().replace(',', '.')));
        } catch (NumberFormatException ignored) {
            // An empty or unfinished number keeps the weight entered before.
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
