/*
 * Handles a condition chosen in the physical-condition picker. It saves the condition's technical
 * name to shared preferences, marks the presenter's profile as modified and refreshes the view.
 * This code stores the condition only under the profile.physical_condition preference key, not on
 * the profile object.
 */
package account.settings.listeners;

import app.settings.App;
import app.settings.Prefs;
import user.profile.UserProfile;
import app.condition.ConditionPickerDialog;
import app.condition.PhysicalCondition;
import account.settings.presenter.AccountSettingsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PhysicalConditionChangeListener implements ConditionPickerDialog.ConditionListener {
    public final AccountSettingsActivity activity;

    @Override
    public void onConditionSelected(PhysicalCondition condition) {
        Intrinsics.checkParameterIsNotNull(condition, "condition");
        AccountSettingsPresenter presenter = this.activity.getPresenter();
        UserProfile userDetails = presenter.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        Prefs prefs = App.prefs;
        String technicalName = condition.getTechnicalName();
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // the refresh below can run before the write has finished.
        prefs.preferences.edit().putString("profile.physical_condition", technicalName).apply();
        userDetails.markModified();
        AccountSettingsPresenter.getView(presenter).refreshProfile();
    }

    public PhysicalConditionChangeListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }
}
