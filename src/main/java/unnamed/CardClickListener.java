/*
 * Switches the owning HeightFragment's height inputs on click: branch 0 shows the metric inputs
 * and branch 1 the imperial ones. Any other branch throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.intake.height.HeightFragment;

public final class CardClickListener implements View.OnClickListener {
    public final int branch;
    public final Object owner;

    public CardClickListener(int branch, Object owner) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (branch != 0) {
            if (branch != 1) {
                throw null;
            }
            ((HeightFragment) owner).showImperialInputs();
            return;
        }
        ((HeightFragment) owner).showMetricInputs();
    }
}
