/*
 * Opens the activity's name-editing dialog under the tag editName on click, then attaches a
 * listener whose only job is to refresh the activity's profile view when the dialog reports a
 * save. The dialog must already be assigned on the activity; otherwise each of the three null
 * checks throws UninitializedPropertyAccessException.
 */
package account.settings.listeners;

import android.view.View;

import app.android.main.structure.presentation.widget.dialog.profile.EditNameDialog;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditNameClickListener implements View.OnClickListener {
    public final AccountSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        AccountSettingsActivity accountSettingsActivity = this.activity;
        // Reaching any of the throws below means the activity had not set editNameDialog when the
        // row was tapped.
        if (accountSettingsActivity.editNameDialog != null) {
            EditNameDialog editNameDialog = this.activity.editNameDialog;
            if (editNameDialog != null) {
                editNameDialog.show(accountSettingsActivity.getSupportFragmentManager(), "editName");
                EditNameDialog editNameDialog2 = this.activity.editNameDialog;
                if (editNameDialog2 != null) {
                    EditNameDialog.EditNameListener editNameListener = new EditNameDialog.EditNameListener() {
                        @Override
                        public void onSaved() {
                            EditNameClickListener.this.activity.refreshProfile();
                        }
                    };
                    Intrinsics.checkParameterIsNotNull(editNameListener, "listener");
                    // Each click stores a new listener on the dialog and replaces the one from an
                    // earlier click, so one save triggers one refresh.
                    editNameDialog2.listener = editNameListener;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("editNameDialog");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("editNameDialog");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editNameDialog");
        throw null;
    }

    public EditNameClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }
}
