// The intake weight step's unit chips: index 0 (the lbs chip) switches to pounds, index 1 (the kg chip) to kilograms.
package unnamed;

import android.view.View;

import app.intake.weight.IntakeWeightFragment;

public final class ChipClickListener implements View.OnClickListener {
    public final int index;
    public final IntakeWeightFragment fragment;

    public ChipClickListener(int index, IntakeWeightFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            fragment.switchToImperial();
        } else {
            fragment.switchToMetric();
        }
    }
}
