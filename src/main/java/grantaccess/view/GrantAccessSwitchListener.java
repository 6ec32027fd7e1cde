/*
 * Click listener for the grant-access switch on the settings activity. It reads the switch state
 * and asks the presenter's view to show the matching confirmation, grant or revoke.
 */
package grantaccess.view;

import android.view.View;

import app.res.color.ViewIds;
import velrato.android.common.structure.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import grantaccess.presenter.GrantAccessPresenter;

public final class GrantAccessSwitchListener implements View.OnClickListener {
    public final GrantAccessSettingsActivity activity;

    public GrantAccessSwitchListener(GrantAccessSettingsActivity grantAccessSettingsActivity) {
        this.activity = grantAccessSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        GrantAccessPresenter presenter = this.activity.getPresenter();
        // The cached view with this id is cast to BrandAwareSwitch; any other view type throws
        // ClassCastException.
        BrandAwareSwitch brandAwareSwitch = (BrandAwareSwitch) this.activity._$_findCachedViewById(ViewIds.grant_access_switch);
        // The listener only asks for confirmation and changes no access itself; a checked switch
        // leads to grant confirmation and an unchecked one to revoke.
        if (brandAwareSwitch.isChecked()) {
            presenter.view.showGrantConfirmation();
        } else {
            presenter.view.showRevokeConfirmation();
        }
    }
}
