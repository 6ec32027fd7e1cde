/*
 * Fans one checked change out to every listener in the wrapped switch's checkedChangeListeners,
 * passing the original button and state.
 */
package app.switchcompat;

import android.widget.CompoundButton;

import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;

public class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final BrandAwareSwitch brandSwitch;

    public CheckedChangeDispatcher(BrandAwareSwitch brandAwareSwitch) {
        this.brandSwitch = brandAwareSwitch;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The collection is read at event time, so listeners added after this dispatcher was built
        // are still called.
        for (CompoundButton.OnCheckedChangeListener onCheckedChanged : this.brandSwitch.checkedChangeListeners) {
            onCheckedChanged.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
