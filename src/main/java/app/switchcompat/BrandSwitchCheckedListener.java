/*
 * Checked-change listener that hands only the new checked state to
 * BrandAwareSwitch.handleCheckedChange for the switch it wraps. The button that fired the event is
 * not passed on.
 */
package app.switchcompat;

import android.widget.CompoundButton;

import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;

public class BrandSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BrandAwareSwitch brandSwitch;

    public BrandSwitchCheckedListener(BrandAwareSwitch brandAwareSwitch) {
        this.brandSwitch = brandAwareSwitch;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BrandAwareSwitch.handleCheckedChange(this.brandSwitch, isChecked);
    }
}
