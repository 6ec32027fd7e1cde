/*
 * Gives the shared profile text editor its title and the "profile.name" key, and passes a
 * completed save on to an optional listener.
 */
package app.android.main.structure.presentation.widget.dialog.profile;

import velrato.android.virtuagym.pro.vondelgym.R;

/** Edits the user's name in the profile ("profile.name"). */
public class EditNameDialog extends EditProfileTextDialog {
    public EditNameListener listener;

    public EditNameDialog() {
        // The base class reads the field's starting text from this key and writes the saved name
        // back to it.
        super(R.string.edit_name_title, "profile.name");
    }

    @Override
    protected void onSaved() {
        if (listener != null) {
            listener.onSaved();
        }
    }

    public interface EditNameListener {
        void onSaved();
    }
}
