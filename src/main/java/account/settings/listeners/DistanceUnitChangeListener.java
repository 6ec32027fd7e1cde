/*
 * Takes the unit picked in the distance-unit dialog. Only when it differs from the profile's
 * current unit does it write the unit into the presenter's profile, show loading, set the change
 * flag and start a sync. If that sync fails, the presenter uses the flag to flip the unit back.
 */
package account.settings.listeners;

import app.units.DistanceUnit;
import user.profile.UserProfile;
import app.unit.DistanceUnitDialog;
import account.settings.presenter.AccountSettingsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DistanceUnitChangeListener implements DistanceUnitDialog.DistanceUnitListener {
    public final AccountSettingsActivity activity;

    @Override
    public final void onDistanceUnitSelected(DistanceUnit distanceUnit) {
        AccountSettingsPresenter presenter = this.activity.getPresenter();
        Intrinsics.checkExpressionValueIsNotNull(distanceUnit, "distanceUnit");
        UserProfile userDetails = presenter.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        // Picking the unit that is already set does nothing, so no loading state or sync is
        // started.
        if (distanceUnit != userDetails.getDistanceUnit()) {
            UserProfile userDetails2 = presenter.userDetails;
            if (userDetails2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            userDetails2.setDistanceUnit(distanceUnit);
            AccountSettingsPresenter.getView(presenter).showLoading();
            // This flag must be set before syncProfile, because the sync's error callback reads it
            // to decide whether to revert.
            presenter.distanceUnitChanged = true;
            presenter.syncProfile();
        }
    }

    public DistanceUnitChangeListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }
}
