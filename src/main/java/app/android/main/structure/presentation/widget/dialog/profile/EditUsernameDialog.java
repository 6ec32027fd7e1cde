package app.android.main.structure.presentation.widget.dialog.profile;

import velrato.android.virtuagym.pro.vondelgym.R;

/** Edits the user's username (the name in the address of their public profile) ("profile.username_url"). */
public class EditUsernameDialog extends EditProfileTextDialog {
    public EditUsernameListener listener;

    public EditUsernameDialog() {
        super(R.string.edit_username_title, "profile.username_url");
    }

    @Override
    protected void onSaved() {
        if (listener != null) {
            listener.onSaved();
        }
    }

    public interface EditUsernameListener {
        void onSaved();
    }
}
