/*
 * Opens the activity's email-editing dialog on click and attaches a save callback to it. After a
 * save, the callback refreshes the profile view and then updates the stored login credential
 * through the activity's SmartLockPresenter. If a credential was retrieved earlier, it is deleted
 * first and SaveStatusHandler receives the delete result along with the new email and password.
 * Otherwise the new pair is saved directly. The dialog must already be assigned on the activity.
 */
package account.settings.listeners;

import android.view.View;

import com.google.android.gms.auth.api.credentials.Credential;

import app.auth.save.SaveStatusHandler;
import app.auth.save.SmartLockPresenter;
import app.android.main.structure.presentation.widget.dialog.profile.EditEmailDialog;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditEmailClickListener implements View.OnClickListener {
    public final AccountSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        AccountSettingsActivity accountSettingsActivity = this.activity;
        // Every null check on editUserEmailDialog ends in an UninitializedPropertyAccessException,
        // so a click before the activity assigns the dialog fails instead of doing nothing.
        if (accountSettingsActivity.editUserEmailDialog != null) {
            EditEmailDialog editEmailDialog = this.activity.editUserEmailDialog;
            if (editEmailDialog != null) {
                // The dialog is shown under the tag editEmail before its listener is set, and each
                // click replaces the listener with a new one.
                editEmailDialog.show(accountSettingsActivity.getSupportFragmentManager(), "editEmail");
                EditEmailDialog editEmailDialog2 = this.activity.editUserEmailDialog;
                if (editEmailDialog2 != null) {
                    EditEmailDialog.EditEmailListener editEmailListener = new EditEmailDialog.EditEmailListener() {
                        @Override
                        public void onSaved() {
                            // The refresh runs before the credential steps, so it has already
                            // happened if any of the checks below throw.
                            EditEmailClickListener.this.activity.refreshProfile();
                            AccountSettingsActivity settingsActivity = EditEmailClickListener.this.activity;
                            SmartLockPresenter googleSmartLock = settingsActivity.googleSmartLock;
                            if (googleSmartLock == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("googleSmartLock");
                                throw null;
                            }
                            // The new email must be non-null here or a NullPointerException is
                            // thrown; the password is passed on as returned, with no null check.
                            String email = settingsActivity.getUserDetails().getEmail();
                            if (email == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String password = EditEmailClickListener.this.activity.getUserDetails().getPassword();
                            Credential credential = googleSmartLock.getRetrievedCredential();
                            if (credential != null) {
                                // Replace the stored credential: delete the old one, then save the new one
                                com.google.android.gms.common.api.GoogleApiClient googleApiClient = googleSmartLock.googleApiClient;
                                if (googleApiClient == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("googleApiClient");
                                    throw null;
                                }
                                // Both Preconditions checks throw on null before the Credentials
                                // API delete call is made.
                                com.google.android.gms.common.internal.Preconditions.checkNotNull(googleApiClient, "client must not be null");
                                com.google.android.gms.common.internal.Preconditions.checkNotNull(credential, "credential must not be null");
                                // SaveStatusHandler is given the presenter, email and password so
                                // the save can follow the delete result.
                                com.google.android.gms.auth.api.Auth.CredentialsApi.delete(googleApiClient, credential).setResultCallback(new SaveStatusHandler<>(googleSmartLock, email, password));
                            } else {
                                // With no retrieved credential there is nothing to delete, so the
                                // new email and password are saved at once.
                                googleSmartLock.saveCredential(email, password);
                            }
                        }
                    };
                    Intrinsics.checkParameterIsNotNull(editEmailListener, "listener");
                    editEmailDialog2.listener = editEmailListener;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("editUserEmailDialog");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("editUserEmailDialog");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editUserEmailDialog");
        throw null;
    }

    public EditEmailClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }
}
