/*
 * Opens the activity's username-editing dialog under the tag editUsername on click, then attaches
 * a listener that refreshes the activity's profile view when the dialog reports a save. The dialog
 * must already be assigned on the activity; otherwise each of the three null checks throws
 * UninitializedPropertyAccessException.
 */
package account.settings.listeners;

import android.view.View;

import app.android.main.structure.presentation.widget.dialog.profile.EditUsernameDialog;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditUsernameClickListener implements View.OnClickListener {
    public final AccountSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        AccountSettingsActivity accountSettingsActivity = this.activity;
        // Reaching any of the throws below means the activity had not set editUsernameDialog when
        // the row was tapped.
        if (accountSettingsActivity.editUsernameDialog != null) {
            EditUsernameDialog editUsernameDialog = this.activity.editUsernameDialog;
            if (editUsernameDialog != null) {
                editUsernameDialog.show(accountSettingsActivity.getSupportFragmentManager(), "editUsername");
                EditUsernameDialog editUsernameDialog2 = this.activity.editUsernameDialog;
                if (editUsernameDialog2 != null) {
                    EditUsernameDialog.EditUsernameListener editUsernameListener = new EditUsernameDialog.EditUsernameListener() {
                        @Override
                        public void onSaved() {
                            EditUsernameClickListener.this.activity.refreshProfile();
                        }
                    };
                    Intrinsics.checkParameterIsNotNull(editUsernameListener, "listener");
                    // The listener field is overwritten on every click rather than added to, so
                    // opening the dialog again does not stack refresh callbacks.
                    editUsernameDialog2.listener = editUsernameListener;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("editUsernameDialog");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("editUsernameDialog");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editUsernameDialog");
        throw null;
    }

    public EditUsernameClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }
}
