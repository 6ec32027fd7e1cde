// The intake weight step's input: each change asks the intake to check the step again (whether its primary button is enabled).
package app.intake.weight;

import android.text.Editable;
import android.text.TextWatcher;

public final class WeightInputCallback implements TextWatcher {
    public final IntakeWeightFragment fragment;

    public WeightInputCallback(IntakeWeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.invalidateBreadCrumb();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
