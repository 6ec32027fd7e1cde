/*
 * On click, builds and shows a gender picker preselected with the profile's current gender. The
 * chosen gender is written into the presenter's profile and the view is refreshed. Unlike the unit
 * listeners, this starts no sync and sets no change flag.
 */
package account.settings.listeners;

import android.view.View;

import app.model.Gender;
import user.profile.UserProfile;
import app.dialog.GenderPickerDialog;
import account.settings.presenter.AccountSettingsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class GenderClickListener implements View.OnClickListener {
    public final AccountSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // The preselected value comes from the activity's getUserDetails, but the selection is
        // written to presenter.userDetails, which throws if that field is not yet set.
        new GenderPickerDialog(this.activity, this.activity.getUserDetails().getGender(), new GenderPickerDialog.GenderSelectListener() {
            @Override
            public final void onSelected(Gender gender) {
                AccountSettingsPresenter presenter = GenderClickListener.this.activity.getPresenter();
                Intrinsics.checkExpressionValueIsNotNull(gender, "gender");
                UserProfile userDetails = presenter.userDetails;
                if (userDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                    throw null;
                }
                userDetails.setGender(gender);
                AccountSettingsPresenter.getView(presenter).refreshProfile();
            }
        }).show();
    }

    public GenderClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }
}
