/*
 * Handles a unit picked in the weight-unit dialog. When it differs from the stored weight's unit,
 * the weight is converted with the presenter's WeightConverter and written back to the profile. A
 * sync is then started with weightUnitChanged set, so the presenter can flip the unit back if the
 * sync fails.
 */
package account.settings.listeners;

import app.units.Weight;
import app.units.WeightUnit;
import user.profile.UserProfile;
import app.format.WeightConverter;
import app.unit.WeightUnitDialog;
import account.settings.presenter.AccountSettingsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WeightUnitChangeListener implements WeightUnitDialog.WeightUnitListener {
    public final AccountSettingsActivity activity;

    @Override
    public final void onWeightUnitSelected(WeightUnit weightUnit) {
        AccountSettingsPresenter presenter = this.activity.getPresenter();
        Intrinsics.checkExpressionValueIsNotNull(weightUnit, "weightUnit");
        UserProfile userDetails = presenter.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        Weight weight = userDetails.getWeight();
        // Selecting the current unit does nothing: no conversion, loading state or sync happens.
        if (weightUnit != weight.unit) {
            // Convert the stored weight into the newly selected unit
            if (weightUnit == WeightUnit.LBS) {
                WeightConverter weightConverter = presenter.weightConverter;
                if (weightConverter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weightConverter");
                    throw null;
                }
                weight = weightConverter.toLbs(weight);
            } else if (weightUnit == WeightUnit.KG) {
                WeightConverter weightConverter = presenter.weightConverter;
                if (weightConverter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weightConverter");
                    throw null;
                }
                weight = weightConverter.toKg(weight);
            }
            // Each read of presenter.userDetails is checked separately, and each check throws if
            // the field is unset.
            UserProfile userDetails2 = presenter.userDetails;
            if (userDetails2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            userDetails2.setWeight(weight);
            AccountSettingsPresenter.getView(presenter).showLoading();
            // The flag must be set before syncProfile, because its error callback checks it to
            // flip the weight unit back.
            presenter.weightUnitChanged = true;
            presenter.syncProfile();
        }
    }

    public WeightUnitChangeListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }
}
